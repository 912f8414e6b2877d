/*
 * Reuses AboutActivity's text page, passing its own title and the no-message text.
 */
package com.obmevo.eastfutures.activity;

import com.obmevo.eastfutures.R;

/**
 * The user's messages. The app keeps none, so the page says there are none.
 */
public class MessageActivity extends AboutActivity {

    public MessageActivity() {
        super("我的消息", R.string.no_message);
    }
}
