/*
 * Shows a pull-to-refresh list of live news items, paged by a server cursor. Every load goes
 * through loadData, which sends the current maxId along with a mode. The shared HttpCallback
 * methods then replace or extend the items list, store the next maxId, and end whichever refresh
 * or load-more gesture is running. The failure panel appears on a failed request or an empty first
 * page, and it is hidden when a page arrives or the user retries.
 */
package com.obmevo.eastfutures.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.adapter.LiveAdapter;
import com.obmevo.eastfutures.base.BaseActivity;
import com.obmevo.eastfutures.bean.InformationLiveBean;
import com.obmevo.eastfutures.callback.HttpCallback;
import com.obmevo.eastfutures.http.HttpClient;
import com.obmevo.eastfutures.http.RequestParams;
import com.obmevo.eastfutures.http.ResponseEvent;
import com.obmevo.eastfutures.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InformationLive extends BaseActivity implements View.OnClickListener, HttpCallback {

    Context context;
    private LinearLayoutManager layoutManager;
    private LiveAdapter adapter;
    @Bind(R.id.live_recycle)
    RecyclerView live_recycle;
    @Bind(R.id.live_refresh)
    SmartRefreshLayout live_refresh;
    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;
    @Bind(R.id.title_name)
    TextView title_name;
    /**
     * Cursor sent with each request. "0" asks for the first page, and each response replaces it
     * with bean.getMaxid() for the next load-more.
     */
    String maxId = "0";
    /**
     * The one list the adapter shows. A refresh clears and refills it, a load-more appends to it,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<InformationLiveBean.LiveDetail> items = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_recycle);
        ButterKnife.bind(this);
        // The dialog raised here is closed by onSuccess or onFailure when the first load returns.
        showLoadingDialog(this);
        context = this;
        initViews();
        loadData(0);
    }

    private void initViews() {
        title_name.setText("期货快讯");
        adapter = new LiveAdapter(live_recycle);
        adapter.setData(items);
        layoutManager = new LinearLayoutManager(context);
        live_recycle.setLayoutManager(layoutManager);
        live_recycle.setAdapter(adapter);
        live_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting maxId before the request makes a pull-down fetch the newest page
                // instead of continuing from the last cursor.
                maxId = "0";
                loadData(0);
            }
        });
        live_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more keeps maxId as the previous response left it; for example, if the last
                // page returned maxid 500, this request sends 500.
                loadData(1);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.load_fail_btn})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }else if (v.getId() == R.id.load_fail_btn){
            load_fail_ll.setVisibility(View.GONE);
            showLoadingDialog(this);
            // Like pull-to-refresh, the retry reloads from the top.
            maxId = "0";
            loadData(0);
        }

    }

    // mode 0 reloads the list, mode 1 loads the next page
    private void loadData(int mode) {
        Map<String, String> request = RequestParams.liveParams(maxId);
        // The mode travels with the request and comes back as response.loadType, where it selects
        // replace or append. 10012 is the request code matched in onSuccess.
        HttpClient.getInstance().request(context, request, this, 10012, 2, mode);
    }

    @Override
    public void onSuccess(ResponseEvent response) {
        // This runs before the null check, so the dialog closes even when no data came back. A
        // null payload still ends the refresh or load-more that asked for it.
        dismissLoadingDialog();
        switch (response.requestCode) {
            case 10012:
                if (response.data == null) {
                    if (response.loadType == 0) {
                        live_refresh.finishRefresh();
                    } else {
                        live_refresh.finishLoadmore();
                    }
                    return;
                }
                // A page that arrives hides the failure panel; an empty first page shows it again.
                load_fail_ll.setVisibility(View.GONE);
                if (response.loadType == 0) {
                    InformationLiveBean bean = (InformationLiveBean) response.data;
                    // maxId is taken from the response before showList runs, so the cursor
                    // advances even when the returned list is empty.
                    maxId = bean.getMaxid();
                    showList(bean.getList(), 0);
                    live_refresh.finishRefresh();
                } else if (response.loadType == 1) {
                    InformationLiveBean bean = (InformationLiveBean) response.data;
                    maxId = bean.getMaxid();
                    showList(bean.getList(), 1);
                    live_refresh.finishLoadmore();
                }
                break;
        }

    }

    @Override
    public void onFailure(ResponseEvent response) {
        // The panel is shown for a failed load-more too, even while earlier items are still on
        // screen.
        load_fail_ll.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
        if (response.loadType == 0) {
            live_refresh.finishRefresh();
        } else {
            live_refresh.finishLoadmore();
        }
    }


    /**
     * Mode 0 replaces the list, and mode 1 appends to it. A null or empty result leaves items
     * unchanged: on a reload it shows the failure panel, and on a load-more it toasts that there
     * is no more data.
     */
    private void showList(List<InformationLiveBean.LiveDetail> data, int mode) {
        if (mode == 0) {
            if (data != null && data.size() > 0) {
                items.clear();
                items.addAll(data);
                adapter.setData(items);
                adapter.notifyDataSetChanged();
                // Scrolling back to position 0 keeps the refreshed top of the list in view.
                live_recycle.scrollToPosition(0);
            } else {
                load_fail_ll.setVisibility(View.VISIBLE);
            }
        } else {
            if (data != null && data.size() > 0) {
                items.addAll(data);
                adapter.setData(items);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show("没有更多数据");
            }
        }

    }


}
