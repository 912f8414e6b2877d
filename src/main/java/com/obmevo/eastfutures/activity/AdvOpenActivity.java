/*
 * Overrides only the two hooks NewsDetailsActivity reads in onCreate, so the layout and WebView
 * setup stay shared.
 */
package com.obmevo.eastfutures.activity;

/**
 * Shows the page at extra "adv_url" in the WebView, as NewsDetailsActivity does.
 */
public class AdvOpenActivity extends NewsDetailsActivity {

    @Override
    protected String pageTitle() {
        return "行情详情";
    }

    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("adv_url");
    }
}
