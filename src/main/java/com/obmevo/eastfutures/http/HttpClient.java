/*
 * Runs every request on a cached pool of daemon threads. The parameters are form-encoded and
 * POSTed, the JSON reply is read into a ResponseEvent, and its data is converted to a bean type
 * chosen by request code. The result is posted to the main looper, where exactly one of onSuccess
 * or onFailure runs. Any exception along the way, such as a failed connection, a non-200 status,
 * an unparseable body or a failed conversion, becomes onFailure with the exception text as its
 * message.
 */
package com.obmevo.eastfutures.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmevo.eastfutures.base.AppConfig;
import com.obmevo.eastfutures.bean.GuiJInShuBean;
import com.obmevo.eastfutures.bean.HomeAllBean;
import com.obmevo.eastfutures.bean.HomeBean;
import com.obmevo.eastfutures.bean.InformationLiveBean;
import com.obmevo.eastfutures.callback.HttpCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Posts a request to AppConfig.apiUrl + "/api/" + requestCode off the main thread and calls back on
 * the main thread with the reply {"success", "message", "data"}.
 */
public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    /**
     * Threads are made on demand with no fixed cap, each named "http" and marked daemon.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "http");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /** method is accepted for the callers' sake; every request is a POST. */
    public void request(Context context, final Map<String, String> params, final HttpCallback callback,
                        final int requestCode, int method, final int loadType) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseEvent event = new ResponseEvent();
                event.requestCode = requestCode;
                // requestCode and loadType are copied into the event unchanged; RegisterActivity
                // reads requestCode back to tell its two requests apart.
                event.loadType = loadType;
                boolean received;
                try {
                    JSONObject reply = JSON.parseObject(post(AppConfig.apiUrl + "/api/" + requestCode, params));
                    // fastjson's getBooleanValue gives false when "success" is missing, so such a
                    // reply still counts as received but not successful.
                    event.success = reply.getBooleanValue("success");
                    event.message = reply.getString("message");
                    event.data = parseData(requestCode, reply);
                    received = true;
                } catch (Exception e) {
                    // Any exception lands here, including the null pointer from a body that parses
                    // to null; message carries its toString and data stays null.
                    event.message = e.toString();
                    received = false;
                }
                final boolean ok = received;
                // A Handler on the main looper moves delivery to the UI thread. ok is a final copy
                // because the inner class can only read final locals.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onSuccess(event);
                        } else {
                            callback.onFailure(event);
                        }
                    }
                });
            }
        });
    }

    private static Object parseData(int requestCode, JSONObject reply) {
        // A missing or null data key gives null for every request code, before any conversion is
        // tried.
        if (reply.get("data") == null) {
            return null;
        }
        // Codes 10028, 10005 and 10029 expect an array and give a List of beans, while 10032 and
        // 10012 expect an object; any other code passes fastjson's own value through.
        switch (requestCode) {
            case 10028:
                return reply.getJSONArray("data").toJavaList(HomeBean.Bottom.class);
            case 10005:
                return reply.getJSONArray("data").toJavaList(HomeBean.Banner.class);
            case 10029:
                return reply.getJSONArray("data").toJavaList(HomeAllBean.HomeBottom.class);
            case 10032:
                return reply.getObject("data", GuiJInShuBean.class);
            case 10012:
                return reply.getObject("data", InformationLiveBean.class);
            default:
                return reply.get("data");
        }
    }

    /**
     * Joins the entries in the map's iteration order as URL-encoded UTF-8 key=value pairs
     * separated by '&', so {"maxid": "a b"} becomes maxid=a+b. A null map or value throws here and
     * ends in onFailure.
     */
    private static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting and reading each give up after 10 seconds; the exception this raises
            // becomes onFailure.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any final status other than 200 fails the request, with a message such as
            // "java.io.IOException: HTTP 500".
            if (conn.getResponseCode() != 200) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // Collects the body in 4096-byte chunks and decodes it as UTF-8 only once at the end,
            // so a multi-byte character split across two chunks stays intact.
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
