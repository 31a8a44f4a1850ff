// Replacement for the app's API server (not had here): see README. Serves the API on a loopback port
// and computes each answer from the request and its data file, apiserver/data.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

/**
 * Takes the app's signed requests (GET query or form POST, any path), checks the signature, decodes
 * the values and answers with the route named by the "" param, as JSON.
 */
public class ApiServer {

    /** An endpoint: computes the answer (any object Gson writes) from the decoded params and the data. */
    public interface Route {
        Object answer(Map<String, String> params, JsonObject data);
    }

    /** Routes by name; the constructor has each page's routes class put its own here. */
    final Map<String, Route> routes = new HashMap<>();
    private final JsonObject data;
    private HttpServer server;

    public ApiServer() {
        data = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        GoodsRoutes.register(routes);
        OrderRoutes.register(routes);
        NineRoutes.register(routes);
        DdqRoutes.register(routes);
        FavoriteRoutes.register(routes);
        CategoryRoutes.register(routes);
        BrandRoutes.register(routes);
        PersonalRoutes.register(routes);
        HomeRoutes.register(routes);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new ApiServer().start().url());
    }

    public ApiServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Page pageNumber (from 1) of pageSize items of list; empty past the end. */
    public static JsonArray page(JsonArray list, int pageNumber, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = (pageNumber - 1) * pageSize; i < Math.min(list.size(), pageNumber * pageSize); i++) {
            page.add(list.get(i));
        }
        return page;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> raw = new TreeMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + (body.hasNext() ? body.next() : "")).split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                raw.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        String sign = raw.remove("sign");
        if (!md5(raw).equals(sign)) {
            reply(exchange, 400, error(400, "bad signature"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> e : raw.entrySet()) {
            params.put(e.getKey(), new String(Base64.getUrlDecoder().decode(e.getValue()), StandardCharsets.UTF_8));
        }
        Route route = routes.get(params.get(""));
        if (route == null) {
            reply(exchange, 404, error(404, "unknown route: " + params.get("")));
        } else {
            reply(exchange, 200, route.answer(params, data));
        }
    }

    /** MD5 hex of the key=value pairs (sorted by key) joined by '&': the app's signature. */
    private static String md5(Map<String, String> sorted) {
        StringBuilder pairs = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            pairs.append(pairs.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(pairs.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's answer for success: status 0 with the data. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> ok = new HashMap<>();
        ok.put("status", 0);
        ok.put("data", data);
        return ok;
    }

    /** The app's answer for a failure: the status with a message, and no data. */
    static Map<String, Object> error(int status, String msg) {
        Map<String, Object> error = new HashMap<>();
        error.put("status", status);
        error.put("msg", msg);
        return error;
    }

    private static void reply(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] json = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
