/*
 * One form serves both registering and resetting a password. The type extra picks the title and
 * the request code, 10010 or 10011, and both requests post the same name and password fields. The
 * reply's requestCode decides what follows: registering stores the user as logged in and
 * broadcasts "FinishClass", while resetting only confirms.
 */
package com.obmevo.eastfutures.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.base.BaseActivity;
import com.obmevo.eastfutures.callback.HttpCallback;
import com.obmevo.eastfutures.http.HttpClient;
import com.obmevo.eastfutures.http.RequestParams;
import com.obmevo.eastfutures.http.ResponseEvent;
import com.obmevo.eastfutures.utils.PreferenceUtil;

/**
 * Extra "type" "3" registers a new user and logs in; "4" sets a new password for an existing name.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, HttpCallback {

    EditText reg_name;
    EditText reg_password;
    /**
     * True only for type "3"; any other or missing type gives the reset form.
     */
    boolean register;
    /**
     * Kept from the last submit because onSuccess runs later, on the main thread, and stores this
     * name.
     */
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        register = "3".equals(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.title_name)).setText(register ? "注册" : "找回密码");
        reg_name = (EditText) findViewById(R.id.reg_name);
        reg_password = (EditText) findViewById(R.id.reg_password);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.reg_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
            return;
        }
        name = reg_name.getText().toString().trim();
        String password = reg_password.getText().toString().trim();
        // When checkInput returns false, nothing is sent.
        if (!LoginActivity.checkInput(this, name, password)) {
            return;
        }
        HttpClient.getInstance().request(this, RequestParams.loginParams(name, password), this,
                register ? 10010 : 10011, 2, 0);
    }

    @Override
    public void onSuccess(ResponseEvent response) {
        // A refusal shows the server's message and leaves the form open for another try.
        if (!response.success) {
            showToast(response.message);
            return;
        }
        if (response.requestCode == 10010) {
            PreferenceUtil.getInstance().putString(PreferenceUtil.PrefKey.USERNAME, name);
            // The login state is stored as the string "true", not as a boolean.
            PreferenceUtil.getInstance().putString(PreferenceUtil.PrefKey.LOGINSTATE, "true");
            // the login screen closes on this too
            sendBroadcast(new Intent("FinishClass"));
        } else {
            showToast("密码已重置");
        }
        finish();
    }

    @Override
    public void onFailure(ResponseEvent response) {
        showToast("网络好像有点问题，请检查！");
    }
}
