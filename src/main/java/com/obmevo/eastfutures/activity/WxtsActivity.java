/*
 * The AboutActivity text page with the risk notice's title and text.
 */
package com.obmevo.eastfutures.activity;

import com.obmevo.eastfutures.R;

/**
 * The risk notice.
 */
public class WxtsActivity extends AboutActivity {

    public WxtsActivity() {
        super("风险提示", R.string.wxts_text);
    }
}
