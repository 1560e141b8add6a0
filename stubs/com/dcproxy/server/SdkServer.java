// Stand-in for the game's SDK server on 127.0.0.1: login verification and new orders.
package com.dcproxy.server;

import com.dcproxy.framework.funHttp.httputil.HttpContract;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkServer {

    /** Starts the server and returns its base address, for the setting JYSL_SDK_URL. */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", SdkServer::answer);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        boolean login = path.equals(HttpContract.SDK_AUTHLOGIN);
        String uid = form.getOrDefault(login ? "bh_uid" : "uid", "");
        JSONObject reply = new JSONObject();
        try {
            if (login && !uid.isEmpty() && !form.getOrDefault("bh_token", "").isEmpty()) {
                reply.put("data", new JSONObject().put("user_id", uid)
                        .put("token", UUID.randomUUID().toString()).put("username", "player_" + uid));
            } else if (path.equals(HttpContract.SDK_ORDER) && !uid.isEmpty() && price(form) > 0) {
                reply.put("data", new JSONObject().put("orderId", UUID.randomUUID().toString())
                        .put("payType", Integer.parseInt(System.getProperty("server.payType", "1"))));
            }
            reply.put("code", reply.has("data") ? 0 : 1).put("msg", reply.has("data") ? "" : "refused: " + path);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static double price(Map<String, String> form) {
        try {
            return Double.parseDouble(form.get("price"));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
