/*
 * Tests the two QiJun forwarding endpoints against the stub server of stubs/ at qijun.remoteUrl,
 * and the errors they give when the remote reply lacks its response node or the remote can't be
 * reached. Tests that point the shared service bean elsewhere rely on the @After step to restore
 * the configured URL.
 */
package com.meldavo.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meldavo.open.rmtlan.service.QiJunAopApiService;
import com.meldavo.open.util.PropertiesUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;

/**
 * Calls the QiJun stand-in of stubs/, started as the README says.
 */
public class QiJunAopTest extends AppTestSupport {

	private static final String METHOD = "cust.info.query";

	@After
	public void pointBackAtTheStandIn() {
		context.getBean(QiJunAopApiService.class).setRemoteUrl(PropertiesUtils.getGlobalProperties("qijun.remoteUrl"));
	}

	@Test
	public void responseNodeIsReturnedWithoutSignAndTimestamp() {
		String json = call("/rmt/lan/qijunaop", METHOD, "cust_no", "C001", "cust_nm", "张三");
		// Only the business fields are kept, in the name order the stub sorts them into, and
		// res_sign and res_timestamp are dropped.
		assertEquals("{\"aop_response\":{\"cust_nm\":\"张三\",\"cust_no\":\"C001\"}}", json);
	}

	@Test
	public void v1WrapsTheRawBody() {
		String json = call("/rmt/lan/qijunaopv1", METHOD, "cust_no", "C001");
		// The v1 endpoint returns the whole remote body, with the response node and res_sign.
		assertTrue(json, json.startsWith("{\"aop_response\":{\"cust_info_query_response\":{\"cust_no\":\"C001\",\"res_sign\":"));
	}

	@Test
	public void replyWithoutResponseNodeGivesQJ01() throws Exception {
		HttpServer remote = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		remote.createContext("/", exchange -> {
			// A body with no cust_info_query_response node.
			byte[] body = "{\"result\":\"1\"}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		remote.start();
		try {
			context.getBean(QiJunAopApiService.class).setRemoteUrl("http://127.0.0.1:" + remote.getAddress().getPort() + "/");
			String json = call("/rmt/lan/qijunaop", METHOD, "format", "json");
			assertEquals("{\"error_business_response\":{\"code\":\"QJ01\",\"msg\":\"远程服务应答无效\"}}", json);
		} finally {
			remote.stop(0);
		}
	}

	@Test
	public void failingRemoteGivesQJ02() {
		// The test expects port 1 to refuse connections; both endpoints then report QJ02.
		context.getBean(QiJunAopApiService.class).setRemoteUrl("http://127.0.0.1:1/");
		assertTrue(call("/rmt/lan/qijunaop", METHOD, "format", "json").contains("\"code\":\"QJ02\""));
		assertTrue(call("/rmt/lan/qijunaopv1", METHOD, "format", "json").contains("\"code\":\"QJ02\""));
	}
}
