/*
 * Builds, signs and posts a request to a remote AOP endpoint, then returns the raw response body.
 * send merges fixed protocol fields with the caller's form parameters and signs the merged map
 * with signAopRequest. It then encodes the map with buildQuery and posts it as a form-urlencoded
 * body through the injected Jersey client. appKey, partnerId, signKey and remoteUrl are instance
 * state that the setters must fill before send is called.
 */
package com.meldavo.open.rmtlan.service;

import com.meldavo.open.rest.BaseRest;
import com.meldavo.security.DigestUtil;
import com.meldavo.util.DateUtil;
import com.meldavo.util.LoggerUtil;
import com.meldavo.util.StringUtil;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

import org.springframework.beans.factory.annotation.Autowired;

public class QiJunAopApiService extends BaseRest {
	private static final String O_APP_KEY = "app_key";
	private static final String O_FORMAT = "format";
	private static final String O_METHOD = "method";
	private static final String O_VERSION = "v";
	private static final String O_SIGN_V = "sign_v";
	private static final String O_TIMESTAMP = "timestamp";
	private static final String O_PARTNER_ID = "partner_id";
	private static final String O_SIGN = "sign";
	private static final String SIGN_V = "1";
	private static final String VERSION = "1.0";
	private static final String FORMAT = "json";

	private String appKey;
	private String partnerId;
	private String signKey;

	private String remoteUrl;
	@Autowired
	private Client jerseyClient;

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public void setRemoteUrl(String remoteUrl) {
		this.remoteUrl = remoteUrl;
	}

    public String send(MultivaluedMap<String, String> formParams) throws Exception {
		// The protocol fields are stored first, so the containsKey check below stops same-named
		// form parameters from replacing them; a caller's "v=2.0" is ignored and "1.0" is sent,
		// while "method" is copied from the caller.
		Map<String, String> protocalMap = new HashMap<String, String>();
		protocalMap.put(O_METHOD, formParams.getFirst(O_METHOD));
		protocalMap.put(O_VERSION, VERSION);
		protocalMap.put(O_APP_KEY, appKey);
		protocalMap.put(O_SIGN_V, SIGN_V);
		protocalMap.put(O_TIMESTAMP, DateUtil.getCurrDateTime());
		protocalMap.put(O_FORMAT, FORMAT);
		protocalMap.put(O_PARTNER_ID, partnerId);

		// Only the first value of each multi-valued form parameter is kept.
		Iterator<String> ite = formParams.keySet().iterator();
		while (ite.hasNext()) {
			String key = ite.next();
			if (!protocalMap.containsKey(key)) {
				protocalMap.put(key, formParams.getFirst(key));
			}
		}
		// The signature is computed before "sign" is added, so the sign field is never part of its
		// own input.
		String signature = signAopRequest(protocalMap, signKey);
		protocalMap.put(O_SIGN, signature);
		String aopReqString = buildQuery(protocalMap, "UTF-8");
		LoggerUtil.info("【PrepaidAopRest REQ】" + aopReqString);

		WebResource client = jerseyClient.resource(remoteUrl);
		String aopResString = client.type(MediaType.APPLICATION_FORM_URLENCODED).post(String.class, aopReqString);
		LoggerUtil.info("【PrepaidAopRest RES】" + aopResString);

		return aopResString;
	}

	/**
	 * Returns null for a null or empty map. Otherwise it joins name=value pairs with "&" in the
	 * map's iteration order, which for a HashMap is unspecified, and skips pairs rejected by
	 * areNotEmpty. Names are appended as they are, while values are URL-encoded; for example value
	 * "x y" becomes "x+y".
	 */
	private static String buildQuery(Map<String, String> params, String charset) throws Exception {
		if (params == null || params.isEmpty()) {
			return null;
		}

		StringBuilder query = new StringBuilder();
		Set<Entry<String, String>> entries = params.entrySet();
		boolean hasParam = false;

		for (Entry<String, String> entry : entries) {
			String name = entry.getKey();
			String value = entry.getValue();
			if (StringUtil.areNotEmpty(name, value)) {
				if (hasParam) {
					query.append("&");
				} else {
					hasParam = true;
				}

				query.append(name).append("=").append(URLEncoder.encode(value, charset));
			}
		}

		return query.toString();
	}

	/**
	 * Copies the parameters into a TreeMap so they are ordered by key, which makes the signature
	 * independent of HashMap order. It concatenates key and value for each kept pair and places
	 * the result between two copies of the secret. For example, secret S with {v=1.0, method=m}
	 * gives "Smethodmv1.0S", and the method returns the lowercased MD5 digest of that string.
	 */
	private static String signAopRequest(Map<String, String> parameterMap, String secret) {
		Map<String, String> sortedParams = new TreeMap<String, String>(parameterMap);
		Set<Entry<String, String>> paramSet = sortedParams.entrySet();
		StringBuilder query = new StringBuilder();
		query.append(secret);
		// Records where the parameter text starts, so the logged substring leaves out the leading
		// secret.
		int paramStart = query.length();
		for (Entry<String, String> param : paramSet) {
			if (StringUtil.areNotEmpty(param.getKey(), param.getValue())) {
				query.append(param.getKey()).append(param.getValue());
			}
		}
		// 日志只记录参数部分，不含密钥
		String paramSrc = query.substring(paramStart);
		query.append(secret);

		String signSrc = query.toString();
		LoggerUtil.info("SignSrc[{}].", paramSrc);

		return DigestUtil.md5(signSrc).toLowerCase();
	}
}
