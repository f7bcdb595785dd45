/*
 * Exposes a POST endpoint that checks AOP form parameters and forwards them through
 * QiJunAopApiService.send. It then parses the remote JSON reply and keeps the value of the first
 * top-level field whose name ends in "_response". It removes res_sign and res_timestamp from that
 * value and returns it under an "aop_response" key as plain text. If validation fails, the
 * validator's response is returned unchanged. If the reply has no such field, the result is the
 * QJ_RETURN_ERROR business error. Any exception, including a JSON parse failure, becomes
 * QJ_CALL_ERROR.
 */
package com.meldavo.open.rmtlan.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.meldavo.open.ErrorMsgUtils;
import com.meldavo.open.rest.BaseRest;
import com.meldavo.open.rmtlan.service.QiJunAopApiService;
import com.meldavo.open.util.JsonMapper;
import com.meldavo.util.LoggerUtil;

import java.util.Iterator;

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
@Path("/rmt/lan/qijunaop")
public class QiJunAopRest extends BaseRest {

    @Autowired
    private QiJunAopApiService qiJunAopApiService;

    @POST
    public Response execute(MultivaluedMap<String, String> formParams,
			@Context HttpServletRequest req) {
        LoggerUtil.info("【MSC】客户信息查询-请求：{}", formParams);

        String format = formParams.getFirst(FORMAT);
        // aopValidation returns null when the parameters pass, and only then is the remote service
        // called.
        Response validate = aopValidation(formParams, req.getLocale());
		if (validate != null) {
			return validate;
		}

		try {
            String strRes = qiJunAopApiService.send(formParams);
            // 取出 *_response 节点，去掉签名和时间戳后重新包装
            JsonNode jsonNode = JsonMapper.OBJ_MAPPER.readTree(strRes);
            // The method returns inside the loop, so only the first matching field is used; for
            // example {"x_response":{"a":1,"res_sign":"s"}} becomes {"aop_response":{"a":1}}.
            Iterator<String> ite = jsonNode.fieldNames();
            while (ite.hasNext()) {
                String fieldName = ite.next();
                if (fieldName.endsWith("_response")) {
                    jsonNode = jsonNode.get(fieldName);
                    // If the matched value is not a JSON object, this cast throws and the catch
                    // below reports QJ_CALL_ERROR.
                    ObjectNode objectNode = (ObjectNode) jsonNode;
                    objectNode.remove("res_sign");
                    objectNode.remove("res_timestamp");
                    strRes = "{\"aop_response\":" + jsonNode.toString() + "}";
                    return Response.ok(strRes, MediaType.TEXT_PLAIN).build();
                }
            }

            // This is reached when the reply parsed but no top-level field name ends with
            // "_response".
            return getBusinessErrorResponse(format, ErrorMsgUtils.QJ_RETURN_ERROR, getMessage(ErrorMsgUtils.QJ_RETURN_ERROR, req.getLocale()));
        } catch (Exception e) {
			LoggerUtil.error(e);
            return getBusinessErrorResponse(format, ErrorMsgUtils.QJ_CALL_ERROR, getMessage(ErrorMsgUtils.QJ_CALL_ERROR, req.getLocale()));
        }
	}

}
