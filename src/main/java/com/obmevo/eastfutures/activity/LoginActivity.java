/*
 * Logs the user in either with a name and password sent to the server or through QQ authorization
 * via ShareSDK. On success both paths end the same way: the user name and a LOGINSTATE of "true"
 * are written to preferences, and the activity finishes. The register and forgot-password buttons
 * open RegisterActivity with type "3" or "4". A broadcast receiver registered in onCreate and
 * removed in onDestroy lets other screens close this one.
 */
package com.obmevo.eastfutures.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.base.BaseActivity;
import com.obmevo.eastfutures.callback.HttpCallback;
import com.obmevo.eastfutures.http.HttpClient;
import com.obmevo.eastfutures.http.RequestParams;
import com.obmevo.eastfutures.http.ResponseEvent;
import com.obmevo.eastfutures.utils.PreferenceUtil;
import com.obmevo.eastfutures.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity
        implements View.OnClickListener, PlatformActionListener, HttpCallback {

    @Bind(R.id.login_name)
    EditText login_name;

    @Bind(R.id.login_password)
    EditText login_password;

    /**
     * Registered in onCreate and unregistered in onDestroy. These calls must stay paired, because
     * unregisterReceiver throws for a receiver that was never registered.
     */
    BroadcastReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        registerFinishReceiver();
    }

    @OnClick({R.id.title_back, R.id.login_loginBtn, R.id.login_regBtn,R.id.login_forgetBtn, R.id.qq_login})
    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed on every click, whichever button was pressed, so a name
        // typed with surrounding spaces is sent without them.
        String name = login_name.getText().toString().trim();
        String password = login_password.getText().toString().trim();
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.login_loginBtn:
                // If validation fails, onClick returns after checkInput's toast and no request is
                // sent.
                if (!checkInput(this, name, password)) {
                    return;
                }
                login(name, password);
                break;
            case R.id.login_regBtn:
                startActivity(new Intent(this, RegisterActivity.class).putExtra("type", "3"));
                break;
            case R.id.login_forgetBtn:
                startActivity(new Intent(this, RegisterActivity.class).putExtra("type", "4"));
                break;
            case R.id.qq_login:
                loginByQq();
                break;
        }
    }

    /** Checks the trimmed name and password, saying which is wrong; RegisterActivity checks the same way. */
    static boolean checkInput(Context context, String name, String password) {
        if (name.length() == 0) {
            ToastUtils.show(context, "请输入正确的用户名");
            return false;
        }
        // The trimmed length must be 6 to 16: "abc12" (5 characters) and any 17-character password
        // fail, while "abc123" passes.
        if (password.length() == 0 || (password.length() < 6) || (password.length() > 16)) {
            ToastUtils.show(context, "请输入正确的密码");
            return false;
        }
        return true;
    }

    // closes this screen when a "FinishClass" broadcast arrives
    private void registerFinishReceiver(){
        finishReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("FinishClass");
        registerReceiver(finishReceiver, filter);
    }

    private void loginByQq() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // removeAccount(true) first clears the stored authorization, so each tap goes through
        // authorize again rather than reusing an earlier login.
        qq.removeAccount(true);
        qq.SSOSetting(false);
        // Results come back to onComplete, onError or onCancel on this activity.
        qq.setPlatformActionListener(this);
        qq.authorize();
    }

    private  void login(String name, String password) {
        Map<String, String> request = RequestParams.loginParams(name, password);
        // 10009 is the request code that onSuccess matches; this screen's callbacks never read the
        // loadType that the final 0 sets.
        HttpClient.getInstance().request(this, request, this, 10009, 2, 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        unregisterReceiver(finishReceiver);
    }

    @Override
    public void onSuccess(ResponseEvent response) {
        switch (response.requestCode) {
            case 10009:
                // response.success separates a server-side refusal, which is shown with the
                // server's message, from a transport failure, which reaches onFailure instead.
                if (response.success) {
                    // The payload is parsed as a JSON object, and its user_user field becomes the
                    // stored user name.
                    JSONObject userBean = JSON.parseObject(response.data.toString());
                    PreferenceUtil.getInstance().putString(PreferenceUtil.PrefKey.USERNAME, userBean.getString("user_user"));
                    PreferenceUtil.getInstance().putString(PreferenceUtil.PrefKey.LOGINSTATE, "true");
                    finish();
                } else {
                    showToast(response.message);
                }

                break;
        }
    }

    @Override
    public void onFailure(ResponseEvent response) {
        showToast("网络好像有点问题，请检查！");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The user name comes from the platform's local account record after authorization; the
        // HashMap result is not read.
        String userName = platform.getDb().getUserName();
        PreferenceUtil.getInstance().putString(PreferenceUtil.PrefKey.USERNAME, userName);
        PreferenceUtil.getInstance().putString(PreferenceUtil.PrefKey.LOGINSTATE, "true");
        finish();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showToast("授权失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        showToast("授权取消");
    }

    public class MyBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes the enclosing LoginActivity rather than anything tied to the broadcast's
            // context.
            LoginActivity.this.finish();
        }

    }

}
