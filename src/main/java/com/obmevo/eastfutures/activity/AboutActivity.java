/*
 * Shows a title bar with a back button over one block of text taken from a string resource, with
 * the title and resource id fixed when the activity is constructed.
 */
package com.obmevo.eastfutures.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.base.BaseActivity;

/**
 * A title bar over a fixed text. WxtsActivity and MessageActivity are the same page with their
 * own title and text.
 */
public class AboutActivity extends BaseActivity {

    private final String title;
    private final int text;

    /**
     * Android creates the activity through this no-argument constructor, so each subclass defines
     * its own that passes its title and text.
     */
    public AboutActivity() {
        this("关于我们", R.string.about_text);
    }

    AboutActivity(String title, int text) {
        this.title = title;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_page);
        ((TextView) findViewById(R.id.title_name)).setText(title);
        ((TextView) findViewById(R.id.page_text)).setText(text);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
