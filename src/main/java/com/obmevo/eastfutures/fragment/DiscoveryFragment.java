/*
 * Shows a remote page inside an embedded WebView once the fragment is lazily loaded. lazyLoad()
 * opens the loading dialog, and initWebView() then sets the title bar, attaches both clients,
 * configures the settings and loads AppConfig.quoteUrl. The two clients close the dialog when the
 * page finishes, when it fails, or when progress reports 70. pageClient intercepts every link and
 * opens only the matching ones in AdvOpenActivity.
 */
package com.obmevo.eastfutures.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.activity.AdvOpenActivity;
import com.obmevo.eastfutures.base.AppConfig;
import com.obmevo.eastfutures.base.BaseFragment;
import com.obmevo.eastfutures.utils.NetworkUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class DiscoveryFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.title_back)
    LinearLayout title_back;

    @Bind(R.id.title_name)
    TextView title_name;

    @Bind(R.id.hq_webview)
    WebView webView;

    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;

    @Override
    protected void lazyLoad() {
        // The dialog opened here is closed only by pageClient or chromeClient. That is why
        // initWebView attaches both clients before calling loadUrl.
        showLoadingDialog(getActivity());
        initWebView();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, then bound so that initWebView and onClick can use the @Bind
        // fields.
        View view = inflater.inflate(R.layout.hq_main,null);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initWebView(){
        title_back.setVisibility(View.GONE);
        title_name.setText("行情");

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(pageClient);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        //缓存模式
        if(NetworkUtils.isNetworkConnected(getActivity())){
            // When online, pages load normally. When offline, any cached copy is used even if it
            // is stale, and the network is tried only if nothing is cached.
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }else{
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //设置数据库缓存路径
        webSettings.setDatabaseEnabled(true);
        // One directory under the app's private files dir serves as both the database path and the
        // app cache path.
        String dbPath = getActivity().getFilesDir().getAbsolutePath() + AppConfig.webCacheDir;
        webSettings.setDatabasePath(dbPath);
        //使用application缓存api
        webSettings.setAppCachePath(dbPath);
        webSettings.setAppCacheEnabled(true);

        webView.loadUrl(AppConfig.quoteUrl);
    }

    private WebViewClient pageClient = new WebViewClient() {
        // Always returns true, so the WebView never navigates to a clicked link by itself. A URL
        // containing AppConfig.quoteInnerUrl opens AdvOpenActivity with that URL and type "2"; any
        // other URL is simply dropped.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if(url.contains(AppConfig.quoteInnerUrl)) {
                Intent intent = new Intent(getActivity(), AdvOpenActivity.class);
                intent.putExtra("adv_url", url);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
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

    private WebChromeClient chromeClient = new WebChromeClient(){
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Only an exact report of 70 closes the dialog here. Other values, including 100,
            // leave that to onPageFinished or onReceivedError.
            if(newProgress == 70){
                dismissLoadingDialog();
            }
        }
    };

    @OnClick({R.id.load_fail_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.load_fail_btn:
                // The failure panel is hidden on every tap. With no network nothing reloads, so
                // the page stays as it was. With a network, going back in history is preferred,
                // and the current URL is reloaded otherwise.
                load_fail_ll.setVisibility(View.GONE);
                if(NetworkUtils.isNetworkConnected(getActivity())) {
                    if(webView.canGoBack())webView.goBack();else webView.reload();
                }
                break;
        }
    }
}
