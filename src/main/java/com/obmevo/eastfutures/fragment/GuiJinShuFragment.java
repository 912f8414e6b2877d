/*
 * Shows a paged list in a RecyclerView, filled by HTTP request 10032 and extended on each
 * "LoadMore" broadcast. inflateView sets up the list and registers the receiver. lazyLoad shows a
 * popup and requests a refresh (type 0), while the receiver requests an append (type 1). Each
 * 10032 reply stores its id in pageId for the next request. A "LoadMoreFinish" broadcast goes out
 * after every reply or failure.
 */
package com.obmevo.eastfutures.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.View.LoadingDialog2;
import com.obmevo.eastfutures.adapter.GuijinshuAdapter;
import com.obmevo.eastfutures.http.HttpClient;
import com.obmevo.eastfutures.http.RequestParams;
import com.obmevo.eastfutures.http.ResponseEvent;
import com.obmevo.eastfutures.base.BaseFragment;
import com.obmevo.eastfutures.bean.GuiJInShuBean;
import com.obmevo.eastfutures.callback.HttpCallback;
import com.obmevo.eastfutures.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class GuiJinShuFragment extends BaseFragment implements HttpCallback{

    @Bind(R.id.stickyContentView)
    RecyclerView stickyContentView;

    private LinearLayoutManager layoutManager;
    private GuijinshuAdapter adapter;
    LoadingDialog2 progressDialog;

    /**
     * Starts at 0 and is replaced by the id from each 10032 reply. For example, a reply with id 40
     * makes the next load-more request send "40".
     */
    int pageId = 0;

    /**
     * Action the receiver listens for. Any broadcast with this action triggers loadPage(1).
     */
    String loadMoreAction = "LoadMore";
    BroadcastReceiver broadcastReceiver;

    /**
     * Handed to the adapter in initRecycler, then only cleared or appended and never reassigned.
     */
    private List<GuiJInShuBean.Data> dataList = new ArrayList<>();

    @Override
    protected void lazyLoad() {
        // progressDialog stays null until initRecycler runs. In that case no popup is shown, but
        // the request still goes out.
        if(progressDialog != null)progressDialog.showAtLocation(stickyContentView, Gravity.CENTER, 0, 0);
        loadPage(0);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vpchild_recycler,null);
        ButterKnife.bind(this, view);
        // Must run after bind, since initRecycler uses stickyContentView.
        initRecycler();
        registerBroadcast();
        return view;
    }

    /**
     * 按当前页号请求数据，type为0时刷新，为1时加载更多
     */
    private void loadPage(int type) {
        Map<String,String> param = RequestParams.forPage(pageId+"");
        // onSuccess matches 10032, and type comes back as event.loadType to choose between replacing
        // and appending.
        HttpClient.getInstance().request(getActivity(),param,this, 10032, 2, type);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        progressDialog = new LoadingDialog2(getActivity());
        adapter = new GuijinshuAdapter(stickyContentView, getActivity());
        adapter.setData(dataList);

        layoutManager = new LinearLayoutManager(getActivity());
        stickyContentView.setLayoutManager(layoutManager);
        stickyContentView.setAdapter(adapter);
    }

    /**
     * 注册广播，用于接收加载更多的广播并加载下一页
     */
    private void registerBroadcast(){
        broadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter  = new IntentFilter();
        intentFilter.addAction(loadMoreAction);
        // Registered on the activity. The field holds the receiver that onDestroyView() unregisters.
        getActivity().registerReceiver(broadcastReceiver,intentFilter);
    }

    public  class MyBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("aaa","收到广播");
            loadPage(1);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Only a 10032 reply closes the popup and updates the list. The sendLoadMoreFinish call
        // below runs for any request code.
        if (event.requestCode == 10032) {
            if(progressDialog != null)progressDialog.dismiss();
            if(event.data != null){
                // A loadType other than 0 or 1 changes nothing, and pageId keeps its old value.
                if(event.loadType == 0){
                    GuiJInShuBean bean = (GuiJInShuBean) event.data;
                    pageId = bean.getId();
                    setData(bean.getData(),0);
                }else if(event.loadType == 1){
                    GuiJInShuBean bean = (GuiJInShuBean) event.data;
                    pageId = bean.getId();
                    setData(bean.getData(),1);
                }
            }
        }
        sendLoadMoreFinish();
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // Failure closes the popup and sends the finish broadcast just as success does, then shows
        // a network toast.
        if(progressDialog != null)progressDialog.dismiss();
        sendLoadMoreFinish();
        ToastUtils.show(getActivity(),"网络有点问题，请检查后重试");
    }

    /**
     * 发送一个加载完成后的广播
     */
    private void sendLoadMoreFinish(){
        //通知普通广播
        Intent intent = new Intent();
        intent.setAction("LoadMoreFinish");
        getActivity().sendBroadcast(intent);
    }

    private void setData(List<GuiJInShuBean.Data> list, int type) {
        // A refresh replaces the rows and scrolls to the top only when the reply has items; a null
        // or empty refresh keeps the old rows. An append adds items at the end, and a null or
        // empty page shows the "no more data" toast instead.
        if(type==0) {
            if (list != null && list.size() > 0) {
                dataList.clear();
                dataList.addAll(list);
                adapter.setData(dataList);
                adapter.notifyDataSetChanged();
                stickyContentView.scrollToPosition(0);
            }
        }else {
            if(list != null && list.size() > 0){
                dataList.addAll(list);
                adapter.setData(dataList);
                adapter.notifyDataSetChanged();
            }else{
                ToastUtils.show("没有更多数据");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the load-more receiver after super.onDestroyView() runs.
        getActivity().unregisterReceiver(broadcastReceiver);
    }
}
