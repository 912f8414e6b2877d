/*
 * Carries one HTTP reply's outcome: which request it answers, whether it succeeded, its message
 * and its parsed data.
 */
package com.obmevo.eastfutures.http;

public class ResponseEvent {
    public int requestCode;
    /** The last argument of HttpClient.request, handed back as it was. */
    public int loadType;
    public boolean success;
    public String message;
    /** The reply's data, parsed into the bean or list for requestCode (see HttpClient); null if none. */
    public Object data;
}
