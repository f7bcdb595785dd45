/*
 * Tests the app's shared request handling: the plain /test endpoint and its file download, the
 * sign and timestamp checks on signed calls, parameter validation errors, and error code lookup
 * through ErrorMsgUtils. Each check runs against the server that AppTestSupport starts, with the
 * bank BIN list as the signed method.
 */
package com.meldavo.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.jersey.api.client.ClientResponse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.springframework.context.support.ResourceBundleMessageSource;

public class BaseRestTest extends AppTestSupport {

	private static final String BIN_LIST = "/dict/bankBin/list";

	@Test
	public void testEndpointAnswersOk() {
		assertEquals("okkkkk", post("/test", "text/plain", "a", "1").getEntity(String.class));
	}

	@Test
	public void downloadsOnlyFromTheEFolder() throws Exception {
		File dir = new File("e:");
		dir.mkdirs();
		File file = new File(dir, "download test.txt");
		// Writes the file the endpoint should serve; finally removes it before its folder, since
		// delete fails on a folder that isn't empty.
		Files.write(file.toPath(), "file body".getBytes(StandardCharsets.UTF_8));
		try {
			ClientResponse byPost = post("/test", "application/octet-stream", "fileName", "download test.txt");
			assertEquals(200, byPost.getStatus());
			// The name in the header is form-encoded, so the space comes out as +.
			assertEquals("attachment; filename=download+test.txt", byPost.getHeaders().getFirst("Content-Disposition"));
			assertEquals("file body", byPost.getEntity(String.class));
			ClientResponse byGet = resource("/test").queryParam("fileName", "download test.txt")
					.get(ClientResponse.class);
			assertEquals(200, byGet.getStatus());
			assertEquals("file body", byGet.getEntity(String.class));

			// A name that climbs out of the folder is not served: the POST route answers 404 and
			// the GET route 500.
			assertEquals(404, post("/test", "application/octet-stream", "fileName", "../pom.xml").getStatus());
			assertEquals(500, resource("/test").queryParam("fileName", "../pom.xml").get(ClientResponse.class).getStatus());
		} finally {
			file.delete();
			dir.delete();
		}
	}

	@Test
	public void wrongSignIsRefusedInTheRequestedFormat() {
		// This api_sign comes first and wins over the valid one that call appends, so only the
		// sign is wrong; any bad sign, short ones too, gives 9002.
		String xml = call(BIN_LIST, "bankBin.list", "api_sign", "0123456789abcdef0123456789abcdef", "format", "xml");
		assertTrue(xml, xml.contains("<error_business_response><code>9002</code>"));
		String json = call(BIN_LIST, "bankBin.list", "api_sign", "bad", "format", "json");
		assertTrue(json, json.startsWith("{\"error_business_response\":{\"code\":\"9002\""));
		// a rightly signed request whose timestamp is an hour old is a replay
		String old = timestamp(-3600);
		String replay = call(BIN_LIST, "bankBin.list", "timestamp", old, "format", "json",
				"api_sign", md5("bankbin-sign-key" + "test" + "bankBin.list" + "1.0" + old + "bankbin-sign-key"));
		assertTrue(replay, replay.startsWith("{\"error_business_response\":{\"code\":\"9002\""));
	}

	@Test
	public void signInUpperCasePassesAndAConstraintViolationGives9001() {
		String timestamp = timestamp(0);
		String key = "bankbin-sign-key";
		// The correct sign in upper-case hex still passes, so the sign check ignores case; the
		// request then fails on page_no 1a with 9001.
		String sign = md5(key + "test" + "bankBin.list" + "1.0" + timestamp + key).toUpperCase();
		String json = call(BIN_LIST, "bankBin.list", "timestamp", timestamp, "api_sign", sign, "format", "json", "page_no", "1a");
		assertEquals("{\"error_business_response\":{\"code\":\"9001\",\"msg\":\"参数不合法：页号格式不对\"}}", json);
	}

	@Test
	public void errorMsgUtilsResolvesCodeAndMessageOfAnErrorType() {
		ResourceBundleMessageSource messageSource = context.getBean(ResourceBundleMessageSource.class);
		assertEquals("9001", ErrorMsgUtils.getErrorCodeByErrorType(messageSource, ErrorMsgUtils.INVALID_PARAMETER, "x"));
		assertEquals("商户不存在", ErrorMsgUtils.getErrorMsgByErrorType(messageSource, ErrorMsgUtils.NOT_EXIST, "商户"));
	}
}
