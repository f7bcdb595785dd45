/*
 * Defines test endpoints under /test: a form POST that answers fixed text, and two handlers that
 * resolve a fileName parameter under e:/ and stream that file with its length and an attachment
 * name. The two downloads share the same steps but differ in where the name comes from and in
 * which status they answer with on failure.
 */
package com.meldavo.open.rmtlan.rest;

import com.meldavo.open.rest.BaseRest;
import com.meldavo.util.LoggerUtil;

import java.io.File;
import java.net.URLEncoder;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriInfo;

import org.springframework.stereotype.Component;

@Component
@Path("/test")
public class TestRest extends BaseRest {
	
	/**
	 * Answers okkkkk as plain text for any form body, after logging the parameters.
	 */
	@POST
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public Response execute(MultivaluedMap<String, String> formParams) {
		LoggerUtil.info("POST TEXT PLAIN APPLICATION_FORM_URLENCODED" , formParams);
		return Response.ok("okkkkk", MediaType.TEXT_PLAIN).build();
	}
	
	/**
	 * This method and execute both take form POSTs on the same path, so JAX-RS picks between them
	 * by matching the request's Accept header against the octet-stream type declared here.
	 */
	@POST
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	public Response download(MultivaluedMap<String, String> formParams) {
		LoggerUtil.info("POST APPLICATION_OCTET_STREAM: " + formParams);
		String fileName = formParams.getFirst("fileName");
		File file;
		// A missing fileName parameter gives the path e:/null.
		String filePath = "e:/" + fileName;
		try {
			file = new File(filePath);
			// 只允许下载 e:/ 目录下的文件
			if (!file.getCanonicalFile().toPath().startsWith(new File("e:/").getCanonicalFile().toPath())) {
				// Canonical paths resolve .. and links, so a name like ../x that escapes e:/ is
				// answered with 404.
				return Response.status(Status.NOT_FOUND).build();
			}
			// Directories and names that do not exist fail isFile, so only regular files are sent.
			if (!file.isFile()) {
				return Response.status(Status.NOT_FOUND).build();
			}
			// The size is read here and sent as Content-Length alongside the File entity.
			long fileLength = file.length();
			ResponseBuilder responseBuilder = Response.ok(file);
			responseBuilder.type(MediaType.APPLICATION_OCTET_STREAM);
			// URLEncoder turns spaces into +, so a b.txt is sent as a+b.txt.
			responseBuilder.header("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8"));
			responseBuilder.header("Content-Length", Long.toString(fileLength));
			return responseBuilder.build();
		}
		catch (Exception e) {
			// Any exception, such as one from resolving the canonical path, is logged and answered
			// with 404, the same as a missing file.
			LoggerUtil.error(e);
			LoggerUtil.info("GET FILE: " + formParams);
			return Response.status(Status.NOT_FOUND).build();
		}
	}
	
	@GET
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	public Response getFile(@Context UriInfo uriInfo) {
		// Here the file name comes from the query string, not from a form body.
		MultivaluedMap<String, String> formParams = uriInfo.getQueryParameters();
		LoggerUtil.info("GET APPLICATION_OCTET_STREAM: " + formParams);
		String fileName = formParams.getFirst("fileName");
		File file;
		String filePath = "e:/" + fileName;
		try {
			file = new File(filePath);
			// 只允许下载 e:/ 目录下的文件
			if (!file.getCanonicalFile().toPath().startsWith(new File("e:/").getCanonicalFile().toPath())) {
				// Unlike the POST download, rejections and errors here answer with 500.
				return Response.status(Status.INTERNAL_SERVER_ERROR).build();
			}
			// As in the POST download, only regular files pass, but a miss answers with 500.
			if (!file.isFile()) {
				return Response.status(Status.INTERNAL_SERVER_ERROR).build();
			}
			long fileLength = file.length();
			ResponseBuilder responseBuilder = Response.ok(file);
			responseBuilder.type(MediaType.APPLICATION_OCTET_STREAM);
			responseBuilder.header("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8"));
			responseBuilder.header("Content-Length", Long.toString(fileLength));
			return responseBuilder.build();
		}
		catch (Exception e) {
			// Any exception is logged and answered with 500.
			LoggerUtil.error(e);
			return Response.status(Status.INTERNAL_SERVER_ERROR).build();
		}
	}
}
