/*
 * Shows a two-column grid of videos for one category, with pull-to-refresh. The lazy load, a
 * pull-down and the retry button all call loadData, which sends one request with code 10029 and
 * this fragment as callback. onSuccess replaces the whole grid, and onFailure shows the failure
 * view. The callbacks rely on the views, adapter and context set up in inflateView. Playback stops
 * when the fragment pauses, and when the playing row scrolls away unless it is fullscreen.
 */
package com.obmevo.eastfutures.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JzvdMgr;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.View.LoadingDialog2;
import com.obmevo.eastfutures.adapter.VideoAdapter;
import com.obmevo.eastfutures.http.HttpClient;
import com.obmevo.eastfutures.http.RequestParams;
import com.obmevo.eastfutures.http.ResponseEvent;
import com.obmevo.eastfutures.base.BaseFragment;
import com.obmevo.eastfutures.bean.HomeAllBean;
import com.obmevo.eastfutures.callback.HttpCallback;
import com.obmevo.eastfutures.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The category constructor stands beside the no-argument one, so the lint check against
 * non-default fragment constructors is suppressed here and on that constructor.
 */
@SuppressLint("ValidFragment")
public class MoreVideoFragment extends BaseFragment implements View.OnClickListener, HttpCallback {

	@Bind(R.id.live_recycle)
	RecyclerView live_recycle;
	@Bind(R.id.live_refresh)
	SmartRefreshLayout live_refresh;
	@Bind(R.id.load_fail_ll)
	LinearLayout load_fail_ll;
	/**
	 * Created in initViews. lazyLoad shows it only if it already exists, so a load before
	 * inflation runs without it.
	 */
	LoadingDialog2 loadingDialog2;
	private GridLayoutManager layoutManager;
	private VideoAdapter adapter;
	/**
	 * onSuccess clears and refills this same instance, the one passed to VideoAdapter, rather than
	 * assigning a new list.
	 */
	private List<HomeAllBean.HomeBottom> videoList = new ArrayList<>();
	private Context context;
	String category;
	@Bind(R.id.title_head)
	RelativeLayout title_head;

	// The system recreates the fragment through this constructor; onCreate takes category back from the arguments.
	public MoreVideoFragment() {
	}

	@SuppressLint("ValidFragment")
	public MoreVideoFragment( String category) {
		this.category = category;
		Bundle args = new Bundle();
		args.putString("category", category);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadData builds its request parameters from this value.
		category = getArguments().getString("category");
	}

	@Override
	protected void lazyLoad() {
		if (loadingDialog2!=null){
			loadingDialog2.showAtLocation(live_recycle, Gravity.CENTER, 0, 0);
		}
		loadData();
	}

	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.live_recycle,null);
		ButterKnife.bind(this,view);
		context = getActivity();
		initViews();
		return view;
	}

	private void initViews() {
		title_head.setVisibility(View.GONE);
		loadingDialog2 = new LoadingDialog2(getActivity());
		adapter = new VideoAdapter(videoList, context);
		// Two columns: items 0 and 1 share the first row, items 2 and 3 the second, and so on.
		layoutManager = new GridLayoutManager(context,2);
		live_recycle.setLayoutManager(layoutManager);
		live_recycle.setAdapter(adapter);
		live_recycle.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {

			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
				// A detached row may hold no player, so the lookup can return null. All videos are
				// released only when that row's player holds the playing URL and the current
				// player is not fullscreen. A fullscreen video keeps playing after its row scrolls
				// away.
				Jzvd jzvd = (Jzvd) view.findViewById(R.id.videoplayer);
				if (jzvd != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
					Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
					if (currentJzvd != null && currentJzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
						Jzvd.releaseAllVideos();
					}
				}
			}
		});
		live_refresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// A pull-down reloads the whole list, like the first load. This fragment has no
				// paging.
				loadData();
			}
		});
		// The load-more handler sends no request. It only shows a notice and ends the
		// load-more after 500 ms.
		live_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {
				ToastUtils.show("暂无更多数据");
				live_refresh.finishLoadmore(500);
			}
		});
	}
	private void loadData() {
		Map<String, String> params = RequestParams.buildVideoParams(category);
		// 10029 is the request code onSuccess checks before using the data. The last argument 0 is
		// the value VpChild1Fragment uses for a refresh.
		HttpClient.getInstance().request(context,params,this,10029,2,0);
	}
	@Override
	public void onSuccess(ResponseEvent responseEvent) {
		load_fail_ll.setVisibility(View.GONE);
		if (loadingDialog2!=null){
			loadingDialog2.dismiss();
		}
		// A response with another code or with null data still hides the failure view and ends
		// the refresh.
		if (responseEvent.requestCode==10029&&responseEvent.data!=null){
			// The cast expects the data for code 10029 to be a list of HomeBottom items. The grid
			// then shows exactly that list, replacing older items rather than adding to them.
			List<HomeAllBean.HomeBottom> list = (List<HomeAllBean.HomeBottom>) responseEvent.data;
			videoList.clear();
			videoList.addAll(list);
			adapter.notifyDataSetChanged();
		}
			live_refresh.finishRefresh();
			dismissLoadingDialog();
	}

	@Override
	public void onFailure(ResponseEvent responseEvent) {
		if (loadingDialog2!=null){
			loadingDialog2.dismiss();
		}
			live_refresh.finishRefresh();
		// The grid keeps its earlier items behind the failure view, and the view stays shown until
		// a later success.
		load_fail_ll.setVisibility(View.VISIBLE);
	}

	@Override
	@OnClick(R.id.load_fail_btn)
	public void onClick(View view) {
		// The retry button is the only view wired to this method, so the id is not checked.
		loadData();
	}
	@Override
	public void onPause() {
		super.onPause();
			// Releasing every video on pause stops playback, fullscreen included, once the
			// fragment leaves the screen.
			Jzvd.releaseAllVideos();
	}
}
