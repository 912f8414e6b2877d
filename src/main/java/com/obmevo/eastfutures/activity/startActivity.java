package com.obmevo.eastfutures.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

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

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a tab strip over a pager of the app's top-level sections.
 */
public class startActivity extends BaseActivity {

    private String[] titles = {"首页", "资讯", "贵金属", "视频", "行情", "我的"};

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
    }
}
