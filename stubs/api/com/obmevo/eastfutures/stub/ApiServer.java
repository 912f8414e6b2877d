/*
 * Loads the api-data.json resource once into a shared JSONObject and binds a loopback HttpServer
 * to the port of AppConfig.apiUrl. Each request goes to serve, which picks a reply by path. A POST
 * to /api/<code> is read as a URL-encoded form and answered by api with a JSON envelope of
 * success, message and data, built by ok or fail. /quote.html, /quote/inner/<code>.html and
 * /article/<id>.html become small HTML pages built from the quotes and news arrays,
 * /img/<name>.png returns thumb.png, and any other path gets a 404. api is synchronized because
 * the four pool threads share the store, whose users object codes 10010 and 10011 change. Lists
 * come in pages of five: news by a one-based page number, metals by ids above the given id, and
 * live entries by ids below maxid, where 0 takes all of them.
 */
package com.obmevo.eastfutures.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmevo.eastfutures.base.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's API server, which can't be had. A local HTTP server on AppConfig.apiUrl that
 * answers POST /api/<code> and the pages the WebViews load, computing every answer from the store in
 * api-data.json (test resources) and the request. Registered users and feedback are kept in memory.
 */
public class ApiServer {
    private static final int PAGE_SIZE = 5;
    private static final Pattern API = Pattern.compile("/api/(\\w+)");
    private static final Pattern INNER = Pattern.compile("/quote/inner/(\\w+)\\.html");
    private static final Pattern ARTICLE = Pattern.compile("/article/(\\d+)\\.html");
    private static final Pattern IMG = Pattern.compile("/img/\\w+\\.png");
    private static boolean started;
    private static String base;
    private static JSONObject store;
    private static final List<String> feedback = new ArrayList<>();

    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            base = AppConfig.apiUrl;
            store = JSON.parseObject(new String(read(ApiServer.class.getResourceAsStream("/api-data.json")),
                    StandardCharsets.UTF_8));
            final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    URI.create(base).getPort()), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            server.setExecutor(Executors.newFixedThreadPool(4, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "api-server");
                    t.setDaemon(true);
                    return t;
                }
            }));
            // Started from a daemon thread so that its dispatcher thread, which inherits that, lets the JVM exit.
            Thread starter = new Thread(new Runnable() {
                @Override
                public void run() {
                    server.start();
                }
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (BindException e) {
            // Already served by a copy of this class loaded by another class loader.
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "text/html; charset=utf-8";
        byte[] body = null;
        Matcher m;
        if ((m = API.matcher(path)).matches() && "POST".equals(ex.getRequestMethod())) {
            JSONObject reply = api(m.group(1), form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)));
            body = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (path.equals("/quote.html")) {
            StringBuilder list = new StringBuilder();
            for (Object o : store.getJSONArray("quotes")) {
                JSONObject q = (JSONObject) o;
                list.append("<a href=\"").append(base).append("/quote/inner/").append(q.getString("code"))
                        .append(".html\">").append(q.getString("name")).append("</a> ").append(q.getString("price"))
                        .append("<br>");
            }
            body = html("行情", list + "<a href=\"" + base + "/article/1.html\">资讯</a>");
        } else if ((m = INNER.matcher(path)).matches()) {
            JSONObject q = find("quotes", "code", m.group(1));
            if (q != null) {
                body = html(q.getString("name"), "<p>" + q.getString("price") + " " + q.getString("change") + "</p>");
            }
        } else if ((m = ARTICLE.matcher(path)).matches()) {
            JSONObject n = find("news", "id", m.group(1));
            if (n != null) {
                body = html(n.getString("title"), "<p>" + n.getString("content") + "</p>");
            }
        } else if (IMG.matcher(path).matches()) {
            body = read(ApiServer.class.getResourceAsStream("/thumb.png"));
            type = "image/png";
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    private static synchronized JSONObject api(String code, Map<String, String> p) {
        JSONObject users = store.getJSONObject("users");
        String name = p.get("username");
        String password = p.get("password");
        JSONArray out = new JSONArray();
        switch (code) {
            case "10028":
                for (JSONObject n : page(select("news", "channels", p.get("channel")),
                        (Integer.parseInt(p.get("page")) - 1) * PAGE_SIZE)) {
                    out.add(obj("img", url(n.getString("img")), "title", n.get("title"), "content", n.get("content"),
                            "time", n.get("time"), "pageviews", n.get("pageviews"),
                            "url", base + "/article/" + n.get("id") + ".html", "channel", p.get("channel")));
                }
                return ok(out);
            case "10005":
                for (Object o : store.getJSONArray("banners")) {
                    JSONObject b = (JSONObject) o;
                    out.add(obj("img", url(b.getString("img")), "title", b.get("title"), "url", url(b.getString("url"))));
                }
                return ok(out);
            case "10029":
                for (JSONObject v : select("videos", "categories", p.get("category"))) {
                    out.add(obj("mp4", url(v.getString("mp4")), "title", v.get("title"), "img", url(v.getString("img"))));
                }
                return ok(out);
            case "10032": {
                int last = Integer.parseInt(p.get("id"));
                List<JSONObject> after = new ArrayList<>();
                for (Object o : store.getJSONArray("metals")) {
                    if (((JSONObject) o).getIntValue("id") > last) {
                        after.add((JSONObject) o);
                    }
                }
                for (JSONObject a : page(after, 0)) {
                    out.add(obj("picthumb", url(a.getString("picthumb")), "title", a.get("title"),
                            "detail", a.get("detail"), "pcinfourl", url(a.getString("pcinfourl"))));
                    last = a.getIntValue("id");
                }
                return ok(obj("id", last, "data", out));
            }
            case "10012": {
                int cursor = Integer.parseInt(p.get("maxid"));
                List<JSONObject> older = new ArrayList<>();
                for (Object o : store.getJSONArray("live")) {
                    if (cursor == 0 || ((JSONObject) o).getIntValue("id") < cursor) {
                        older.add((JSONObject) o);
                    }
                }
                int min = cursor;
                for (JSONObject l : page(older, 0)) {
                    out.add(obj("time", l.get("time"), "title", l.get("title")));
                    min = l.getIntValue("id");
                }
                return ok(obj("maxid", String.valueOf(min), "list", out));
            }
            case "10009":
                return password != null && password.equals(users.getString(name)) ? ok(obj("user_user", name))
                        : fail("用户名或密码错误");
            case "10010":
                if (users.containsKey(name)) {
                    return fail("用户名已存在");
                }
                users.put(name, password);
                return ok(obj("user_user", name));
            case "10011":
                if (!users.containsKey(name)) {
                    return fail("用户不存在");
                }
                users.put(name, password);
                return ok(null);
            case "10030":
                String content = p.get("content");
                if (content == null || content.trim().isEmpty()) {
                    return fail("内容不能为空");
                }
                feedback.add(content);
                return ok(null);
            default:
                return fail("unknown request");
        }
    }

    /** The item of the store array whose field reads value; null when there is none. */
    private static JSONObject find(String array, String field, String value) {
        for (Object o : store.getJSONArray(array)) {
            if (value.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Items of the store array whose list field holds value, in store order. */
    private static List<JSONObject> select(String array, String field, String value) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.getJSONArray(array)) {
            if (((JSONObject) o).getJSONArray(field).contains(value)) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private static List<JSONObject> page(List<JSONObject> list, int from) {
        return list.subList(Math.min(from, list.size()), Math.min(from + PAGE_SIZE, list.size()));
    }

    private static String url(String path) {
        return path == null ? null : base + path;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JSONObject ok(Object data) {
        return obj("success", true, "message", "ok", "data", data);
    }

    private static JSONObject fail(String message) {
        return obj("success", false, "message", message, "data", null);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
