/*
 * Builds a fresh HashMap of form fields for each request type. HttpClient encodes every value, so
 * a null argument makes the request end in onFailure.
 */
package com.obmevo.eastfutures.http;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    /** One page (1-based) of a news channel, for 10028. */
    public static Map<String, String> getParams(String channel, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("channel", channel);
        // The page number travels as text, so page 2 becomes "2".
        map.put("page", String.valueOf(page));
        return map;
    }

    public static Map<String, String> buildVideoParams(String category) {
        Map<String, String> map = new HashMap<>();
        map.put("category", category);
        return map;
    }

    public static Map<String, String> forPage(String cursor) {
        Map<String, String> map = new HashMap<>();
        map.put("id", cursor);
        return map;
    }

    public static Map<String, String> liveParams(String maxId) {
        Map<String, String> map = new HashMap<>();
        map.put("maxid", maxId);
        return map;
    }

    public static Map<String, String> loginParams(String name, String password) {
        Map<String, String> map = new HashMap<>();
        // Registering and resetting a password both send these two keys and differ only in request
        // code.
        map.put("username", name);
        map.put("password", password);
        return map;
    }
}
