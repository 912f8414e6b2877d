/*
 * Static, mutable address settings read by the HTTP client and the web pages.
 */
package com.obmevo.eastfutures.base;

public class AppConfig {
    /** The API's address, no trailing slash. quoteUrl is derived from it when the class loads. */
    public static String apiUrl = "http://localhost:8787";
    public static String quoteUrl = apiUrl + "/quote.html";
    public static String quoteInnerUrl = "/quote/inner/";
    public static String webCacheDir = "/webcache";
}
