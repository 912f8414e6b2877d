/*
 * Lists the items of one channel, chosen by channelNumber, and opens HomeBtnActivity for that
 * channel when see_more is clicked. The channel number and title go into the fragment arguments,
 * and onCreate reads them back, so they survive recreation by the system. lazyLoad shows the
 * loading dialog and requests the current page. onSuccess passes the returned list to updateList.
 */
package com.obmevo.eastfutures.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.adapter.HomeBottomAdapter;
import com.obmevo.eastfutures.activity.HomeBtnActivity;
import com.obmevo.eastfutures.base.BaseFragment;
import com.obmevo.eastfutures.bean.HomeBean;
import com.obmevo.eastfutures.callback.HttpCallback;
import com.obmevo.eastfutures.http.HttpClient;
import com.obmevo.eastfutures.http.RequestParams;
import com.obmevo.eastfutures.http.ResponseEvent;
import com.obmevo.eastfutures.View.LoadingDialog2;
import com.obmevo.eastfutures.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class VpChildFragment extends BaseFragment implements View.OnClickListener, HttpCallback {

    private LinearLayoutManager layoutManager;
    private HomeBottomAdapter adapter;

    @Bind(R.id.stickyContentView)
    RecyclerView stickyContentView;

    /**
     * Sent with every request, and only changed here by the empty load-more branch of updateList.
     */
    int page = 1;
    private List<HomeBean.Bottom> items = new ArrayList<>();
    String channelNumber;
    String title;

    // The system recreates the fragment through this constructor; onCreate takes its fields back from the arguments.
    public VpChildFragment() {
    }

    /**
     * Writes the values into the arguments as well as the fields, so onCreate reads back the same
     * values.
     */
    @SuppressLint("ValidFragment")
    public VpChildFragment(String number, String title) {
        this.channelNumber = number;
        this.title = title;
        Bundle args = new Bundle();
        args.putString("channelNumber", number);
        args.putString("title", title);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was made with the empty constructor and no arguments were set,
        // getArguments() returns null and this line throws.
        channelNumber = getArguments().getString("channelNumber");
        title = getArguments().getString("title");
    }

    @Override
    protected void lazyLoad() {
        if (loadingPopup != null) {
            loadingPopup.showAtLocation(stickyContentView, Gravity.CENTER, 0, 0);
        }
        requestData(0);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vpchild_recycler, null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void requestData(int type) {
        // Unlike the fixed channel in VpChild2Fragment, the channel comes from the arguments.
        Map<String, String> map = RequestParams.getParams(channelNumber, page);
        HttpClient.getInstance().request(getActivity(), map, this, 10028, 2, type);
    }

    LoadingDialog2 loadingPopup;

    private void initViews() {
        loadingPopup = new LoadingDialog2(getActivity());
        // The adapter is given items itself, so updateList changes that list in place and only
        // calls notifyDataSetChanged(), with no setData.
        adapter = new HomeBottomAdapter(2, items, getActivity());
        // With nested scrolling off, the list does not pass its scrolls to a nested-scrolling
        // parent.
        stickyContentView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getActivity());
        stickyContentView.setLayoutManager(layoutManager);
        stickyContentView.setAdapter(adapter);
    }

    // 更多新闻
    @OnClick(R.id.see_more)
    @Override
    public void onClick(View v) {
        // The extras use the same keys as the fragment arguments.
        startActivity(new Intent(getActivity(), HomeBtnActivity.class)
                .putExtra("channelNumber", channelNumber)
                .putExtra("title", title));
    }

    @Override
    public void onSuccess(final ResponseEvent event) {
        // Only list responses (code 10028) are handled; any other request code is ignored.
        if (event.requestCode == 10028) {

            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }

            if (event.data != null) {
                if (event.loadType == 0) {
                    updateList((List<HomeBean.Bottom>) (event.data), 0);
                } else if (event.loadType == 1) {
                    updateList((List<HomeBean.Bottom>) (event.data), 1);
                }
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // A failure only dismisses the dialog and shows a message; page and items stay as they
        // are.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.show(getActivity(), "网络有点问题，请检查后重试");
    }

    // type：0 刷新，1 加载更多
    private void updateList(List<HomeBean.Bottom> data, int type) {
        if (type == 0) {
            // A refresh that returns an empty or null list keeps the items already shown.
            if (data != null && data.size() > 0) {
                items.clear();
                items.addAll(data);
                adapter.notifyDataSetChanged();
                stickyContentView.scrollToPosition(0);
            }
        } else {
            if (data != null && data.size() > 0) {
                items.addAll(data);
                adapter.notifyDataSetChanged();
            } else {
                // For example, page 2 coming back empty sets page back to 1.
                page--;
                ToastUtils.show("没有更多数据");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
