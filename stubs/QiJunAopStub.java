/*
 * Stand-in for the remote QiJun AOP service, which cannot be had here. Not the real service: a
 * small HTTP server that takes the form QiJunAopApiService posts, checks its sign the same way
 * (lowercase MD5 of key + non-empty name/value pairs in name order + key) and answers JSON made
 * from what it received: {"<method>_response": {<business fields>, "res_sign", "res_timestamp"}},
 * the dots of the method turned into underscores. A bad sign gets HTTP 403.
 *
 * Run: java stubs/QiJunAopStub.java <port> <signKey>   (the key is the app's qijun.signKey)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class QiJunAopStub {

    /** Protocol fields, left out of the business fields echoed back. */
    private static final List<String> PROTOCOL = Arrays.asList(
            "app_key", "format", "method", "v", "sign_v", "timestamp", "partner_id", "sign", "api_sign");

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        String signKey = args[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, signKey));
        server.start();
        System.out.println("QiJun AOP stand-in on http://127.0.0.1:" + port + "/");
    }

    private static void answer(HttpExchange exchange, String signKey) throws java.io.IOException {
        Map<String, String> params = new TreeMap<>();
        for (String pair : read(exchange.getRequestBody()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String sign = params.remove("sign");
        int status;
        String body;
        if (sign == null || !sign.equalsIgnoreCase(sign(params, signKey))) {
            status = 403;
            body = "{\"error\":\"invalid sign\"}";
        } else {
            StringBuilder node = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!PROTOCOL.contains(e.getKey())) {
                    node.append(quote(e.getKey())).append(':').append(quote(e.getValue())).append(',');
                }
            }
            String timestamp = String.valueOf(System.currentTimeMillis());
            node.append("\"res_sign\":").append(quote(md5(signKey + node + timestamp + signKey)))
                    .append(",\"res_timestamp\":").append(quote(timestamp));
            String method = String.valueOf(params.get("method")).replace('.', '_');
            status = 200;
            body = "{" + quote(method + "_response") + ":{" + node + "}}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String sign(Map<String, String> sorted, String key) {
        StringBuilder src = new StringBuilder(key);
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (!e.getKey().isEmpty() && !e.getValue().isEmpty()) {
                src.append(e.getKey()).append(e.getValue());
            }
        }
        return md5(src.append(key).toString());
    }

    private static String md5(String src) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString("UTF-8");
    }
}
