/*
 * Shows a paged, pull-to-refresh list of items for one category. The lazy load and each pull-down
 * send a refresh that replaces the rows, and each load-more fetches the next page and appends it.
 * All go through loadPage with request code 10028 and return to onSuccess or onFailure, which
 * branch on the load type. page is the only paging state. The callbacks keep it in step with the
 * rows by lowering it when a load-more fails or returns nothing.
 */
package com.obmevo.eastfutures.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.View.LoadingDialog2;
import com.obmevo.eastfutures.adapter.CommentAdapter;
import com.obmevo.eastfutures.http.HttpClient;
import com.obmevo.eastfutures.http.RequestParams;
import com.obmevo.eastfutures.http.ResponseEvent;
import com.obmevo.eastfutures.base.BaseFragment;
import com.obmevo.eastfutures.bean.HomeBean;
import com.obmevo.eastfutures.callback.HttpCallback;
import com.obmevo.eastfutures.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class VpChild1Fragment extends BaseFragment implements HttpCallback {
	@Bind(R.id.vpchild_refresh1)
	SmartRefreshLayout live_refresh;
	@Bind(R.id.stickyContentView1)
	RecyclerView stickyContentView;
	private LinearLayoutManager layoutManager;
	private CommentAdapter adapter;
	/**
	 * page is the number sent with each request. It starts at 1 and is reset to 1 on refresh. It
	 * is raised before a load-more and lowered again when that load returns nothing or fails.
	 */
	int page = 1;
	/**
	 * The fragment's own list of shown rows. updateList fills it and hands it to the adapter each
	 * time.
	 */
	private List<HomeBean.Bottom> items = new ArrayList<>();
	LoadingDialog2 loadingPopup;
	String category;

	// The system recreates the fragment through this constructor; onCreate takes category back from the arguments.
	public VpChild1Fragment() {
	}

	@SuppressLint("ValidFragment")
	public VpChild1Fragment( String category) {
		this.category = category;
		Bundle args = new Bundle();
		args.putString("category", category);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		category = getArguments().getString("category");
	}

	@Override
	protected void lazyLoad() {
		if (loadingPopup != null) {
			loadingPopup.showAtLocation(stickyContentView, Gravity.CENTER, 0, 0);
		}
		// Unlike the pull-down, this keeps page as it is, which is 1 on the first load.
		loadPage(0);
	}

	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.vpchild_recycler1, null);
		ButterKnife.bind(this, view);
		initViews();
		return view;
	}

	// loadtype: 0 refresh, 1 load more
	private void loadPage(int loadtype) {
		// Sends category and the current page. With page 3 and loadtype 1, page 3 is requested and
		// its rows are appended.
		Map<String, String> params = RequestParams.getParams(category, page);
		HttpClient.getInstance().request(getActivity(), params, this, 10028, 2, loadtype);
	}

	private void initViews() {
		loadingPopup = new LoadingDialog2(getActivity());
		adapter = new CommentAdapter(stickyContentView, getActivity(),1);
		adapter.setData(items);
		layoutManager = new LinearLayoutManager(getActivity());
		stickyContentView.setLayoutManager(layoutManager);
		stickyContentView.setAdapter(adapter);
		live_refresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				page = 1;
				loadPage(0);
			}
		});
		live_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {
				// page is raised before sending. updateList undoes the increment when the page
				// comes back empty, and onFailure when the request fails.
				page++;
				loadPage(1);
			}
		});
	}

	@Override
	public void onSuccess(ResponseEvent responseEvent) {
		// Replies with another code are ignored entirely. Null data dismisses the dialog but
		// leaves any refresh or load-more indicator running.
		if (responseEvent.requestCode == 10028) {
			if (loadingPopup != null) {
				loadingPopup.dismiss();
			}
			if (responseEvent.data != null) {
				if (responseEvent.loadType == 0) {
					// loadType 0 replaces the rows and ends the refresh, 1 appends and ends the
					// load-more, and any other value changes nothing.
					updateList((List<HomeBean.Bottom>) responseEvent.data, 0);
					live_refresh.finishRefresh();
				} else if (responseEvent.loadType == 1) {
					updateList((List<HomeBean.Bottom>) responseEvent.data, 1);
					live_refresh.finishLoadmore();
				}
			}
		}

	}

	@Override
	public void onFailure(ResponseEvent responseEvent) {
		if (loadingPopup != null) {
			loadingPopup.dismiss();
		}
		if (responseEvent.loadType == 0) {

			live_refresh.finishRefresh();
		} else {
			// Any non-zero loadType counts as a load-more here, so page steps back: 3 after a
			// failed request for page 4.
			page--;
			live_refresh.finishLoadmore();
		}
		ToastUtils.show(getActivity(), "网络有点问题，请检查后重试");
	}

	private void updateList(List<HomeBean.Bottom> items, int refresh) {
		if (refresh == 0) {
			// An empty refresh keeps the old rows rather than clearing them. The list scrolls to
			// the top only when new rows arrive.
			if (items != null && items.size() > 0) {
				this.items.clear();
				this.items.addAll(items);
				adapter.setData(this.items);
				adapter.notifyDataSetChanged();
				stickyContentView.scrollToPosition(0);
			}
		} else {
			if (items != null && items.size() > 0) {
				this.items.addAll(items);
				adapter.setData(this.items);
				adapter.notifyDataSetChanged();
			} else {
				// An empty page means no more rows. page steps back, say from 5 to 4, so the next
				// load-more asks for 5 again.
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
