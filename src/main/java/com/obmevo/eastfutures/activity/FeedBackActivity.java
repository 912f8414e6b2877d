/*
 * Takes the trimmed feedback text and posts it as request 10030 through HttpClient, which answers
 * on the main thread. A success flag closes the screen with thanks. A refusal shows the server's
 * message and keeps the text for another try. A network or parse failure shows a fixed notice.
 */
package com.obmevo.eastfutures.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.base.BaseActivity;
import com.obmevo.eastfutures.callback.HttpCallback;
import com.obmevo.eastfutures.http.HttpClient;
import com.obmevo.eastfutures.http.ResponseEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the text typed in to the API as feedback.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, HttpCallback {

    EditText feedback_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        ((TextView) findViewById(R.id.title_name)).setText("意见反馈");
        feedback_text = (EditText) findViewById(R.id.feedback_text);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.feedback_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back and send buttons use this listener, so any other id is treated as send.
        if (v.getId() == R.id.title_back) {
            finish();
            return;
        }
        String content = feedback_text.getText().toString().trim();
        // Trimming first means text made only of spaces is rejected here and never sent.
        if (content.length() == 0) {
            showToast("请输入反馈内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        HttpClient.getInstance().request(this, params, this, 10030, 2, 0);
    }

    @Override
    public void onSuccess(ResponseEvent response) {
        if (response.success) {
            showToast("感谢您的反馈");
            finish();
        } else {
            showToast(response.message);
        }
    }

    @Override
    public void onFailure(ResponseEvent response) {
        showToast("网络好像有点问题，请检查！");
    }
}
