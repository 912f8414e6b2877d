/*
 * Shows a quotes web page in a WebView with a title bar. onCreate inflates the layout, binds the
 * views, raises the loading dialog and then configures and loads the WebView. The page client
 * closes the dialog on a page error or when the page finishes, and the chrome client closes it
 * when progress reports exactly 70. The back button in the title bar ends the activity.
 */
package com.obmevo.eastfutures.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.base.AppConfig;
import com.obmevo.eastfutures.base.BaseActivity;
import com.obmevo.eastfutures.utils.NetworkUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HqActivity extends BaseActivity {

    @Bind(R.id.hq_webview)
    WebView webView;
    @Bind(R.id.title_name)
    TextView title_name;

    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;

    /**
     * Handles page-level events. onPageStarted does nothing, so the dialog raised in onCreate
     * stays up until one of the closing callbacks fires.
     */
    private WebViewClient pageClient = new WebViewClient() {

        // links inside the page are not followed
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            dismissLoadingDialog();
        }
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            dismissLoadingDialog();
        }

    };

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only the exact value 70 closes the dialog here; if progress jumps from, say, 65 to
            // 80, closing is left to onPageFinished or onReceivedError.
            if (newProgress == 70) {
                dismissLoadingDialog();
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hq_main);
        ButterKnife.bind(this);
        showLoadingDialog(this);
        initWebView();
    }

    private void initWebView() {
        title_name.setText("期货行情");
        // Both clients are attached before loadUrl, so the first load already reports progress,
        // errors and completion through them.
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(pageClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        // When online, the WebView follows normal cache headers. When offline, it serves any
        // cached copy, stale or not, before trying the network.
        if (NetworkUtils.isNetworkConnected(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webView.loadUrl(AppConfig.quoteUrl);
    }

    @OnClick({R.id.title_back})
    public void onClick(View v) {
        // Only title_back is handled; any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                return;
        }
    }
}
