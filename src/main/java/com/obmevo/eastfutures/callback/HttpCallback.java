/*
 * The interface HttpClient.request reports through; exactly one of the two methods runs per
 * request, and onFailure's message holds the exception text.
 */
package com.obmevo.eastfutures.callback;

import com.obmevo.eastfutures.http.ResponseEvent;

/** Called on the main thread: onSuccess for any well-formed reply (check success), onFailure otherwise. */
public interface HttpCallback {

    void onSuccess(ResponseEvent response);

    void onFailure(ResponseEvent response);
}
