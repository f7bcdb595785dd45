/*
 * Shared base for the web tests: it starts the app in an embedded Jetty from src/main/webapp, then
 * exposes the Spring context, a JdbcTemplate on the app's own DataSource, and Jersey client
 * helpers. Signed API requests go through call, which adds and signs the protocol fields before
 * posting a form; raw requests use post or resource. The first test class starts the server and
 * later ones reuse it in the same JVM, so all of them share its beans and database.
 */
package com.meldavo.open;

import com.meldavo.open.util.PropertiesUtils;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.representation.Form;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.sql.DataSource;
import javax.ws.rs.core.MediaType;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Starts the web app once per test run, from its own web.xml and Spring files, on a free port.
 */
public abstract class AppTestSupport {

	protected static WebApplicationContext context;
	protected static JdbcTemplate jdbc;
	private static String baseUrl;
	private static final Client client = Client.create();

	@BeforeClass
	public static void startApp() throws Exception {
		if (context != null) {
			return;
		}
		// Port 0 lets the OS pick a free port; the real one is read back from the connector after
		// start.
		Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
		WebAppContext webApp = new WebAppContext("src/main/webapp", "/");
		// Classes come from the test classpath first, so beans fetched from the context have the
		// same classes the tests refer to.
		webApp.setParentLoaderPriority(true);
		server.setHandler(webApp);
		server.start();
		baseUrl = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		context = WebApplicationContextUtils.getRequiredWebApplicationContext(webApp.getServletContext());
		jdbc = new JdbcTemplate(context.getBean(DataSource.class));
	}

	protected static WebResource resource(String path) {
		return client.resource(baseUrl + path);
	}

	protected static ClientResponse post(String path, String accept, String... keyValues) {
		Form form = new Form();
		// Arguments are key, value pairs; an odd count fails with an index error on the last key.
		for (int i = 0; i < keyValues.length; i += 2) {
			form.add(keyValues[i], keyValues[i + 1]);
		}
		return resource(path).type(MediaType.APPLICATION_FORM_URLENCODED_TYPE).accept(accept)
				.post(ClientResponse.class, form);
	}

	/**
	 * Posts an API call signed with the ApiSign_<method>_1.0 setting; a field given first wins over
	 * the protocol fields added after it.
	 */
	protected static String call(String path, String method, String... fields) {
		String timestamp = timestamp(0);
		String key = PropertiesUtils.getGlobalProperties("ApiSign_" + method + "_1.0");
		// The sign is the MD5 of key, app_key, method, v, timestamp and key again, joined with
		// nothing between them.
		String[] protocol = { "app_key", "test", "method", method, "v", "1.0", "timestamp", timestamp,
				"api_sign", md5(key + "test" + method + "1.0" + timestamp + key) };
		String[] all = new String[fields.length + protocol.length];
		System.arraycopy(fields, 0, all, 0, fields.length);
		System.arraycopy(protocol, 0, all, fields.length, protocol.length);
		return post(path, "*/*", all).getEntity(String.class);
	}

	/** The API timestamp of now plus the given seconds. */
	protected static String timestamp(int seconds) {
		// 1000L keeps the product in long; timestamp(-3600) gives the time one hour ago.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + seconds * 1000L));
	}

	protected static String md5(String src) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
			// Signum 1 reads the digest as unsigned, and %032x pads it with zeros to 32 hex
			// digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
