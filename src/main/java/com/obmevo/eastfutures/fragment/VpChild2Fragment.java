/*
 * Shows an image banner above a paged list of items, both filled from HttpClient responses that
 * come back to this fragment as the HttpCallback. lazyLoad starts the banner request (code 10005)
 * and the first list request (code 10028). onSuccess routes each response by requestCode and
 * loadType, and onFailure ends the matching refresh or load-more indicator. The page counter is
 * shared by the refresh and load-more listeners, the request builder and the rollbacks in
 * updateList and onFailure. The views and the adapter are created in inflateView, and both
 * callbacks use them.
 */
package com.obmevo.eastfutures.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.adapter.CommentAdapter;
import com.obmevo.eastfutures.activity.NewsDetailsActivity;
import com.obmevo.eastfutures.base.BaseFragment;
import com.obmevo.eastfutures.bean.HomeBean;
import com.obmevo.eastfutures.callback.HttpCallback;
import com.obmevo.eastfutures.http.HttpClient;
import com.obmevo.eastfutures.http.RequestParams;
import com.obmevo.eastfutures.http.ResponseEvent;
import com.obmevo.eastfutures.View.LoadingDialog2;
import com.obmevo.eastfutures.utils.ToastUtils;
import com.obmevo.eastfutures.utils.image.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VpChild2Fragment extends BaseFragment implements HttpCallback {
    private LinearLayoutManager layoutManager;

    private CommentAdapter bottomAdapter;

    @Bind(R.id.vp2_refresh)
    SmartRefreshLayout live_refresh;

    @Bind(R.id.xbanner)
    XBanner xbanner;

    @Bind(R.id.vp2_recycler)
    RecyclerView stickyContentView;

    /**
     * bannerImages and bannerTitles line up with banners index by index, so a banner position
     * picks the matching HomeBean.Banner.
     */
    List<String> bannerImages = new ArrayList<>();
    List<String> bannerTitles = new ArrayList<>();
    List<HomeBean.Banner> banners = new ArrayList<>();

    /**
     * One-based page number that is sent with every list request.
     */
    int page = 1;
    /**
     * The fragment owns this list and hands the same instance to the adapter.
     */
    private List<HomeBean.Bottom> items = new ArrayList<>();

    @Override
    protected void lazyLoad() {
        if (loadingPopup != null) {
            loadingPopup.showAtLocation(stickyContentView, Gravity.CENTER, 0, 0);
        }
        requestBanner();
        // Type 0 asks for a refresh. onSuccess treats event.loadType 0 as a refresh and 1 as a
        // load-more.
        requestData(0);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes of the root view in the layout are ignored.
        View view = inflater.inflate(R.layout.vp2child_recycler, null);
        // Binding must come before initViews, because initViews uses the bound views.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void requestData(int type) {
        // The channel value is fixed here, and the page is whatever the counter holds at the
        // moment of the call.
        Map<String, String> map = RequestParams.getParams("606", page);
        // type is handed to HttpClient and comes back as event.loadType, which onSuccess and
        // onFailure use to choose their branch.
        HttpClient.getInstance().request(getActivity(), map, this, 10028, 2, type);
    }

    private void requestBanner() {
        HashMap<String, String> map = new HashMap<>();
        // The banner request sends no parameters and always uses type 0, so only the loadType 0
        // branch in onSuccess handles it.
        HttpClient.getInstance().request(getActivity(), map, this, 10005, 2, 0);
    }

    LoadingDialog2 loadingPopup;

    private void initViews() {

        // Created here, so lazyLoad only shows it once the view has been inflated.
        loadingPopup = new LoadingDialog2(getActivity());

        bottomAdapter = new CommentAdapter( stickyContentView,getActivity(), 1);
        // The adapter receives the same list that updateList later changes.
        bottomAdapter.setData(items);

        layoutManager = new LinearLayoutManager(getActivity());

        stickyContentView.setLayoutManager(layoutManager);
        stickyContentView.setAdapter(bottomAdapter);

        // 刷新与加载
        live_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page means a refresh asks for the first page again; for example, with
                // page at 3 after two load-mores, a refresh sends page 1.
                page = 1;
                requestData(0);
            }
        });

        live_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request. updateList rolls it back when the page comes
                // back empty, and onFailure when the request fails, so the next pull asks for the
                // same page again.
                page++;
                requestData(1);
            }
        });

        // 轮播加载
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // model is one of the strings from bannerImages that were passed in through
                // setData.
                ImageLoader.load(getActivity(), (String) model, (ImageView) view);
            }
        });

        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                // position indexes banners, which is filled in the same order as bannerImages.
                intent.putExtra("news_detail", banners.get(position).getUrl());
                intent.putExtra("type","7");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(final ResponseEvent event) {
        // Only the list response dismisses the loading dialog; a banner response leaves it alone.
        if (event.requestCode == 10028) {

            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }

            if (event.data != null) {
                if (event.loadType == 0) {
                    updateList((List<HomeBean.Bottom>) (event.data), 0);
                    live_refresh.finishRefresh();
                } else if (event.loadType == 1) {
                    updateList((List<HomeBean.Bottom>) (event.data), 1);
                    live_refresh.finishLoadmore();
                }
            }

        } else if (event.requestCode == 10005) {
            if (event.data != null) {
                if (event.loadType == 0) {
                    List<HomeBean.Banner> banner = (List<HomeBean.Banner>) event.data;
                    // banners and the image and title lists are replaced as a whole, so click
                    // positions refer to the latest response.
                    banners.clear();
                    banners.addAll(banner);
                    bannerImages.clear();
                    bannerTitles.clear();
                    // For example, three banners give three images and three titles at positions 0
                    // to 2.
                    for (int i = 0; i < banner.size(); i++) {
                        bannerImages.add(banner.get(i).getImg());
                        bannerTitles.add(banner.get(i).getTitle());
                    }
                    xbanner.setData(bannerImages, bannerTitles);
                }
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        // Failure ends the refresh or the load-more by the same loadType value that onSuccess uses.
        if (event.loadType == 0) {
            live_refresh.finishRefresh();
        } else {
            // For example, if onLoadmore raised page to 3, a failed request sets it back to 2.
            page--;
            live_refresh.finishLoadmore();
        }
        ToastUtils.show(getActivity(), "网络有点问题，请检查后重试");
    }

    // type：0 刷新，1 加载更多
    private void updateList(List<HomeBean.Bottom> data, int type) {
        // A refresh that returns an empty or null list keeps the items already shown.
        if (type == 0) {
            if (data != null && data.size() > 0) {
                items.clear();
                items.addAll(data);
                bottomAdapter.setData(items);
                bottomAdapter.notifyDataSetChanged();
                // After the list is replaced, it jumps back to the first row.
                stickyContentView.scrollToPosition(0);
            }
        } else {
            if (data != null && data.size() > 0) {
                items.addAll(data);
                bottomAdapter.setData(items);
                bottomAdapter.notifyDataSetChanged();
            } else {
                // For example, if page 4 comes back empty, page returns to 3.
                page--;
                ToastUtils.show("没有更多数据");
            }
        }
    }
}
