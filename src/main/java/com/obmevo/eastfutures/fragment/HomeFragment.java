/*
 * Home screen with three shortcut rows, a three-tab pager of VpChildFragment pages, and a bottom
 * list with a header image. inflateView binds the views, stores the activity as context, and
 * builds the pager and list. lazyLoad then sends request 10028. onSuccess refills bottomList in
 * place and shows the first item image it finds.
 */
package com.obmevo.eastfutures.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.activity.HomeBtnActivity;
import com.obmevo.eastfutures.activity.HqActivity;
import com.obmevo.eastfutures.activity.JYSActivity;
import com.obmevo.eastfutures.adapter.HomeBottomAdapter;
import com.obmevo.eastfutures.adapter.TabPagerAdapter;
import com.obmevo.eastfutures.http.HttpClient;
import com.obmevo.eastfutures.http.RequestParams;
import com.obmevo.eastfutures.http.ResponseEvent;
import com.obmevo.eastfutures.base.BaseFragment;
import com.obmevo.eastfutures.bean.HomeBean;
import com.obmevo.eastfutures.callback.HttpCallback;
import com.obmevo.eastfutures.utils.image.ImageLoader;
import com.obmevo.eastfutures.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements View.OnClickListener, HttpCallback{

    /**
     * Set in inflateView from getActivity(). It is used by the bottom adapter, the image loader
     * and every Intent in onClick.
     */
    Context context;

    @Bind(R.id.home_tb)
    SlidingTabLayout home_tb;

    @Bind(R.id.home_vp)
    ViewPager home_vp;

    @Bind(R.id.home_hq_tv)
    TextView home_hq_tv;

    @Bind(R.id.home_pz_tv)
    TextView home_pz_tv;

    @Bind(R.id.home_sc_tv)
    TextView home_sc_tv;

    @Bind(R.id.home_img)
    ImageView home_img;

    @Bind(R.id.home_recycler)
    RecyclerView home_recycler;

    private LinearLayoutManager layoutManager;
    private HomeBottomAdapter bottomAdapter;

    private String[] titles = {"交易技巧","基础知识","期市法规"};
    private String[] channelIds = {"615","616","617"};
    /**
     * The adapter holds this list, and onSuccess clears and refills it in place so the adapter
     * sees the new rows.
     */
    private List<HomeBean.Bottom> bottomList = new ArrayList<>();

    @Override
    protected void lazyLoad() {
        loadHomeData();
    }

    private void loadHomeData(){
        // Sent with loadType 0. onSuccess ignores any other loadType for request 10028.
        Map<String, String> map = RequestParams.getParams("602",1);
        HttpClient.getInstance().request(getActivity(), map, this, 10028, 2,0);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_new, null);
        ButterKnife.bind(this, view);
        context = getActivity();
        setupViews();
        return view;
    }

    private void setupViews() {
        // The embedded newline splits each label over two lines.
        home_pz_tv.setText("期货\n品种");
        home_hq_tv.setText("期货\n行情");
        home_sc_tv.setText("期货\n市场");

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(new VpChildFragment(channelIds[i], titles[i]));
        }

        FragmentManager fm = getChildFragmentManager();
        TabPagerAdapter adapter = new TabPagerAdapter(fm, fragments, titles);
        if (home_vp != null) {
            home_vp.setAdapter(adapter);
            home_vp.setOffscreenPageLimit(0);
            home_tb.setViewPager(home_vp);

            bottomAdapter = new HomeBottomAdapter(1,bottomList,context);
            home_recycler.setNestedScrollingEnabled(false);
            layoutManager = new LinearLayoutManager(getActivity());
            home_recycler.setLayoutManager(layoutManager);
            home_recycler.setAdapter(bottomAdapter);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (event.requestCode == 10028) {
            if(event.data != null && event.loadType == 0){
                // The reply data is cast unchecked to a list of HomeBean.Bottom.
                List<HomeBean.Bottom> bList = (List<HomeBean.Bottom>) event.data;
                bottomList.clear();
                bottomList.addAll(bList);
                bottomAdapter.notifyDataSetChanged();

                // 显示第一张有图片的条目，没有则隐藏图片
                for(int i = 0;i<bottomList.size();i++){
                    // Example: with images [null, "a"], i=0 is skipped and i=1 loads "a", then the
                    // loop stops. With [null, null], i reaches the last index and the image is
                    // hidden. An empty reply never enters the loop, so home_img keeps its previous
                    // visibility.
                    if(bottomList.get(i).getImg() != null){
                        ImageLoader.load(context,bottomList.get(i).getImg(),home_img);
                        break;
                    }
                    if(i == bList.size()-1){
                        home_img.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // A failure only shows a toast. The list and image keep what they had.
        ToastUtils.show("网络加载失败");
    }

    @OnClick({R.id.home_hq_ll,R.id.home_pz_ll,R.id.home_sc_ll})
    @Override
    public void onClick(View v) {
        // home_hq_ll opens HqActivity. home_pz_ll opens HomeBtnActivity with channelNumber "2543"
        // and a title. home_sc_ll opens JYSActivity with from=1. Any other id does nothing.
        switch (v.getId()){
            case R.id.home_hq_ll:
                startActivity(new Intent(context, HqActivity.class));
                break;
            case R.id.home_pz_ll:
                startActivity(new Intent(context, HomeBtnActivity.class)
                        .putExtra("channelNumber", "2543").putExtra("title", "期货品种"));
                break;
            case R.id.home_sc_ll:
                startActivity(new Intent(context, JYSActivity.class).putExtra("from",1));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
