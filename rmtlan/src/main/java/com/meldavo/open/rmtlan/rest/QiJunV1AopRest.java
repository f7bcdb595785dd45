/*
 * Exposes a POST endpoint that runs the same validation and forwarding as the "/rmt/lan/qijunaop"
 * endpoint. It does not parse the remote reply. Instead it wraps the reply text unchanged as the
 * value of an "aop_response" key, and any failure becomes a single QJ_CALL_ERROR business error.
 */
package com.meldavo.open.rmtlan.rest;

import com.meldavo.open.ErrorMsgUtils;
import com.meldavo.open.rest.BaseRest;
import com.meldavo.open.rmtlan.service.QiJunAopApiService;
import com.meldavo.util.LoggerUtil;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Path("/rmt/lan/qijunaopv1")
public class QiJunV1AopRest extends BaseRest {

    @Autowired
    private QiJunAopApiService qiJunAopApiService;

    @POST
    public Response execute(MultivaluedMap<String, String> formParams,
			@Context HttpServletRequest req) {
        LoggerUtil.info("【MSC】客户信息查询-请求：{}", formParams);

        String format = formParams.getFirst(FORMAT);
        Response validate = aopValidation(formParams, req.getLocale());
		if (validate != null) {
			return validate;
		}

		try {
            String strRes = qiJunAopApiService.send(formParams);
            // The reply is concatenated without parsing, so the result is valid JSON only if the
            // reply is; for example {"k":1} becomes {"aop_response":{"k":1}}.
            strRes = "{\"aop_response\":" + strRes + "}";
            return Response.ok(strRes, MediaType.TEXT_PLAIN).build();
        } catch (Exception e) {
			// Any failure in the remote call ends here, because this endpoint has no separate
			// bad-reply error.
			LoggerUtil.error(e);
            return getBusinessErrorResponse(format, ErrorMsgUtils.QJ_CALL_ERROR, getMessage(ErrorMsgUtils.QJ_CALL_ERROR, req.getLocale()));
        }
	}

}
