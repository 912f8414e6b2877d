/*
 * Sets up a title bar and a JavaScript-enabled WebView, then loads whatever pageUrl returns.
 * pageTitle and pageUrl are the hooks subclasses override, and onCreate reads each of them once.
 */
package com.obmevo.eastfutures.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.base.AppConfig;
import com.obmevo.eastfutures.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows an article in the WebView. Extra "type" "3" gives an article id in "news_detail";
 * types "2", "6" and "7" give the article's URL.
 */
public class NewsDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_page);
        ((TextView) findViewById(R.id.title_name)).setText(pageTitle());
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // links inside the page open in this same WebView
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(pageUrl());
    }

    protected String pageTitle() {
        return "资讯详情";
    }

    protected String pageUrl() {
        String detail = getIntent().getStringExtra("news_detail");
        if ("3".equals(getIntent().getStringExtra("type"))) {
            return AppConfig.apiUrl + "/article/" + detail + ".html";
        }
        return detail;
    }
}
