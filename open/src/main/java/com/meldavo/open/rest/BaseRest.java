/*
 * Gives REST resources shared request checks and response formatting. It validates the signature
 * and timestamp of the common parameters, runs bean validation on the bound request, and renders a
 * DTO or an error code as XML or JSON. Each validation method returns null when the request passes
 * and otherwise the error Response to send. aopValidation reads the common parameters from the
 * form map, so it must run before getBusinessRequest or getBusinessParametersHashMap, which remove
 * them from that same map. Every response, error or not, is HTTP 200 text/plain, and errors differ
 * only in their body.
 */
package com.meldavo.open.rest;

import com.meldavo.open.ApiAssert;
import com.meldavo.open.ErrorMsgUtils;
import com.meldavo.open.ErrorResponse;
import com.meldavo.open.StringHelper;
import com.meldavo.open.ValidatorHolder;
import com.meldavo.open.util.JaxbMapper;
import com.meldavo.open.util.JsonMapper;
import com.meldavo.open.util.MapConvertor;
import com.meldavo.open.util.PropertiesUtils;
import com.meldavo.security.DigestUtil;
import com.meldavo.util.LoggerUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * BaseRest.java
 * <p>
 * API公共处理：应答报文格式化、签名校验与参数校验
 *
 */
public abstract class BaseRest {

	protected static final String TXN_SUCCESS = "0000";

	/**共有参数**/
    public static final String APP_KEY = "app_key";
    public static final String FORMAT = "format";
    public static final String METHOD = "method";
    public static final String TIMESTAMP = "timestamp";
    public static final String VERSION = "v";
    public static final String API_SIGN = "api_sign";
    public static final String SIGN_V = "sign_v";
    public static final String VERSION_2_0 = "2.0";
    public static final String VERSION_3_0 = "3.0";
    public static final String VERSION_4_0 = "4.0";
    /**timestamp与服务器时间的最大偏差（毫秒）**/
    private static final long TIMESTAMP_WINDOW = 10 * 60 * 1000L;


	@Autowired
	ResourceBundleMessageSource messageSource;

	public Response getFormatResponse(String format, Object dto) {
		// A null or empty format falls back to XML; any value other than xml, ignoring case,
		// produces JSON wrapped under aop_response.
		if(ApiAssert.isEmpty(format)) {
			format ="xml";
		}
		String strRes;
		if ("xml".equalsIgnoreCase(format)) {
			JaxbMapper jaxbMapper = new JaxbMapper(dto.getClass());
			strRes = jaxbMapper.toXml(dto);
		} else {
			strRes = JsonMapper.toJson(dto);
			strRes = "{\"aop_response\":"+strRes+"}";
		}
		LoggerUtil.info("应答报文：{}", strRes);
		return Response.ok(strRes, "text/plain").build();
	}
	
	public Response getInvalidParamError(String format, String subMsg, Locale locale) {
    	 String code = ErrorMsgUtils.INVALID_PARAMETER_CODE;
         String msg = getMessage(code,subMsg,locale);
         return getBusinessErrorResponse(format,code,msg);
	}

	public Response getBusinessErrorResponse(String format, String code, String msg) {
        ErrorResponse dto = new ErrorResponse(code, msg);
        String strRes;
        // Unlike getFormatResponse there is no XML default here, so a null or empty format yields
        // JSON under error_business_response.
        if ("xml".equalsIgnoreCase(format)) {
            JaxbMapper jaxbMapper = new JaxbMapper(dto.getClass());
            strRes = jaxbMapper.toXml(dto);
        } else {
            strRes = JsonMapper.toJson(dto);
            strRes = "{\"error_business_response\":" + strRes + "}";
        }
        LoggerUtil.info("应答报文：{}", strRes);
        return Response.ok(strRes, "text/plain").build();

	}

	public static <T> T getBusinessRequest(MultivaluedMap<String, String> formParams, Class<T> destinationClass) {
		Map<String, String> parametersHashMap = getBusinessParametersHashMap(formParams);
		return MapConvertor.fromMap(parametersHashMap, destinationClass);
	}
	
	public static Map<String, String> getBusinessParametersHashMap(MultivaluedMap<String, String> formParams) {
		// Removes the common parameters from the caller's map itself; sign_v is not among them and
		// passes through as a business parameter.
		formParams.remove(APP_KEY);
		formParams.remove(FORMAT);
		formParams.remove(METHOD);
		formParams.remove(TIMESTAMP);
		formParams.remove(VERSION);
		formParams.remove(API_SIGN);
		Map<String, String> parametersHashMap = new HashMap<String, String>();
		for(String key : formParams.keySet()){
			// Only the first value of each key is kept, and keys pass through StringHelper.trans,
			// so two form keys that trans maps to the same name leave just one value.
			parametersHashMap.put(StringHelper.trans(key),formParams.getFirst(key));
		}
		return parametersHashMap;
	}
	
	protected String getMessage(String code, Locale locale) {
		return messageSource.getMessage(code, null, locale);
	}
	
    protected String getMessage(String code, String param, Locale locale) {
    	String[] params = {param};
    	return messageSource.getMessage(code, params, locale);
    }
    
    protected String getMessage(String code, Object[] params, Locale locale) {
    	return messageSource.getMessage(code, params, locale);
    }

	protected Response aopValidation(String appKey, String method, String v, String timestamp, String apiSign,String ip,String format, Locale locale) {
		// Checks run in order, signature then IP, and the first failure decides the response.
		if(!signValidation(appKey,method,v,timestamp,apiSign)) {
			String code = ErrorMsgUtils.INVALID_PERMISSION;
			String msg = getMessage(code, locale);
			return getBusinessErrorResponse(format, code, msg);
		}
		if(!ipValidation(ip)) {
			String code = ErrorMsgUtils.INVALID_PERMISSION;
			String msg = getMessage(code, locale);
			return getBusinessErrorResponse(format, code, msg);
		}
		return null;
	}

	protected Response aopValidation(MultivaluedMap<String, String> formParams,String ip, Locale locale) {
		String appKey = formParams.getFirst(APP_KEY);
		String method = formParams.getFirst(METHOD);
		String v = formParams.getFirst(VERSION);
		String timestamp = formParams.getFirst(TIMESTAMP);
		String apiSign = formParams.getFirst(API_SIGN);
		// The error body uses the format from the same map; a missing format makes
		// getBusinessErrorResponse answer in JSON.
		String format = formParams.getFirst(FORMAT);
		if(!signValidation(appKey,method,v,timestamp,apiSign)) {
			String code = ErrorMsgUtils.INVALID_PERMISSION;
			String msg = getMessage(code, locale);
			return getBusinessErrorResponse(format, code, msg);
		}
		if(!ipValidation(ip)) {
			String code = ErrorMsgUtils.INVALID_PERMISSION;
			String msg = getMessage(code, locale);
			return getBusinessErrorResponse(format, code, msg);
		}
		return null;
	}

	protected Response aopValidation(MultivaluedMap<String, String> formParams, Locale locale) {
		// Passes a null IP, which ipValidation accepts.
		return aopValidation(formParams,null,locale);
	}

	protected Response aopValidation(String appKey, String method, String v, String timestamp, String apiSign,String format, Locale locale) {
		return aopValidation(appKey,method,v,timestamp,apiSign,null,format,locale);
	}


	protected <T> Response paramValidation(T req, String format, Locale locale) {
		Set<ConstraintViolation<T>> sets = ValidatorHolder.validate(req);
		// Only one violation is reported: the loop returns on the first one the set yields, and a
		// Set gives no defined order among several.
		if(sets.size() > 0) {
			for(ConstraintViolation<T> violation : sets) {
				String code = ErrorMsgUtils.INVALID_PARAMETER_CODE;
				String msg = getMessage(code, violation.getMessage(), locale);
				return getBusinessErrorResponse(format, code, msg);
			}
		}
		return null;
	}

	private boolean signValidation(String appKey, String method, String v, String timestamp, String apiSign) {
		//规则：MD5(key + appKey + method + v + timestamp + key)，与api_sign比较时忽略大小写；timestamp须在有效期内，防止重放

		String key = getApiSign(method, v);
		// Example: key K, appKey "a", method "m", v "2.0" and timestamp T hash the string K + "a"
		// + "m" + "2.0" + T + K; a null field is concatenated as the text "null".
		String src = key + appKey + method + v + timestamp + key;
		String sign = DigestUtil.md5(src);
		// The && short-circuits, so the timestamp is parsed only after the signature matches, and
		// a null sign or apiSign fails before signEquals could dereference it.
		if(null != sign && null != apiSign && signEquals(sign, apiSign) && timestampValidation(timestamp)) {
			return true;
		} else {
			LoggerUtil.error("Sign Error. ApiSign[{}], AppKey[{}], Method[{}]", apiSign, appKey, method);
			return false;
		}
	}

	private boolean signEquals(String expected, String actual) {
		Charset utf8 = Charset.forName("UTF-8");
		// Both sides are lowercased and UTF-8 encoded before MessageDigest.isEqual compares them
		// byte by byte, so differing lengths also count as unequal.
		return MessageDigest.isEqual(expected.toLowerCase(Locale.ROOT).getBytes(utf8),
				actual.toLowerCase(Locale.ROOT).getBytes(utf8));
	}

	private boolean timestampValidation(String timestamp) {
		//timestamp格式：yyyy-MM-dd HH:mm:ss
		try {
			// parse uses the server's default time zone, and a null or malformed timestamp throws
			// and is caught as a rejection.
			long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timestamp).getTime();
			return Math.abs(System.currentTimeMillis() - time) <= TIMESTAMP_WINDOW;
		} catch (Exception e) {
			return false;
		}
	}

	private boolean ipValidation(String ip) {
		//暂不校验IP，一律通过
		return true;
	}

	private String getApiSign(String method, String v) {
		// The signing key is looked up per method and version, so method "m" with v "2.0" reads
		// property ApiSign_m_2.0.
		String key = "ApiSign_"+ method +"_"+ v;
		return PropertiesUtils.getGlobalProperties(key);
	}

}
