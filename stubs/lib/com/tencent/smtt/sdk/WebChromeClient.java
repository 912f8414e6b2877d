// Stand-in for the X5 WebView (not served by any registry): the chrome client; every method does nothing by default.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
