/*
 * Titles the page from extra "title" and fills R.id.btn_container with a VpChild1Fragment built
 * from extra "channelNumber", so all list loading lives in that fragment; back just finishes.
 */
package com.obmevo.eastfutures.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.base.BaseActivity;
import com.obmevo.eastfutures.fragment.VpChild1Fragment;

/**
 * The paged list of channel "channelNumber" under the title given in extra "title".
 */
public class HomeBtnActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_btn);
        ((TextView) findViewById(R.id.title_name)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // replace swaps out whatever the container held instead of stacking a second fragment on
        // it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.btn_container, new VpChild1Fragment(getIntent().getStringExtra("channelNumber")))
                .commit();
    }
}
