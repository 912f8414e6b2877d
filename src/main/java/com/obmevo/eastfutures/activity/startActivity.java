/*
 * Builds six sections into a ViewPager with a tab strip, keeping titles and fragments in the same
 * order so that index 2 is GuiJinShuFragment. The SmartRefreshLayout around the pager turns a
 * push-up on that page into a "LoadMore" broadcast. A "LoadMoreFinish" broadcast ends the
 * load-more animation, and its receiver lives from onCreate to onDestroy. The live button opens
 * InformationLive.
 */
package com.obmevo.eastfutures.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.adapter.TabPagerAdapter;
import com.obmevo.eastfutures.base.BaseActivity;
import com.obmevo.eastfutures.fragment.DiscoveryFragment;
import com.obmevo.eastfutures.fragment.GuiJinShuFragment;
import com.obmevo.eastfutures.fragment.Home2Fragment;
import com.obmevo.eastfutures.fragment.HomeFragment;
import com.obmevo.eastfutures.fragment.ProfileFragment;
import com.obmevo.eastfutures.fragment.VpChild2Fragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a tab strip over a pager of the app's top-level sections, and the entry to the live feed.
 * The 贵金属 section pages on "LoadMore" broadcasts, which this screen sends when its list is pushed up
 * at the end; the section's "LoadMoreFinish" ends that load-more.
 */
public class startActivity extends BaseActivity {

    /**
     * Order must match the fragment list in onCreate, because the tab strip takes each page's
     * title by index.
     */
    private String[] titles = {"首页", "资讯", "贵金属", "视频", "行情", "我的"};
    /**
     * Assigned in onCreate before the receiver is registered, so onReceive never sees it null.
     */
    private SmartRefreshLayout main_refresh;
    private final BroadcastReceiver loadMoreFinish = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            main_refresh.finishLoadmore();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tabs);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new VpChild2Fragment());
        fragments.add(new GuiJinShuFragment());
        fragments.add(new Home2Fragment());
        fragments.add(new DiscoveryFragment());
        fragments.add(new ProfileFragment());
        ViewPager main_vp = (ViewPager) findViewById(R.id.main_vp);
        main_vp.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // every section stays alive, so none is torn down and rebuilt when switching tabs
        main_vp.setOffscreenPageLimit(fragments.size());
        ((SlidingTabLayout) findViewById(R.id.main_tb)).setViewPager(main_vp);
        main_refresh = (SmartRefreshLayout) findViewById(R.id.main_refresh);
        // Built once and reattached on each page change rather than recreated.
        final OnLoadmoreListener loadMore = new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                sendBroadcast(new Intent("LoadMore"));
            }
        };
        // Only the 贵金属 page (2) loads more through this layout; the others keep their own gestures.
        main_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The listener is added after the adapter is set, so it never hears the starting
                // page; until the user changes tabs no load-more listener is set. Leaving page 2
                // removes it, so a push-up elsewhere sends nothing.
                main_refresh.setOnLoadmoreListener(position == 2 ? loadMore : null);
            }
        });
        // Must stay paired with the unregisterReceiver in onDestroy, or the receiver outlives the
        // activity.
        registerReceiver(loadMoreFinish, new IntentFilter("LoadMoreFinish"));
        findViewById(R.id.main_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(startActivity.this, InformationLive.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loadMoreFinish);
    }
}
