/*
 * Builds a seven-tab pager in which each tab is a MoreVideoFragment for one channel id. Each tab
 * is shown under the matching title through TabPagerAdapter and a SlidingTabLayout. All setup
 * happens when the view is inflated, and lazyLoad does nothing.
 */
package com.obmevo.eastfutures.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.adapter.TabPagerAdapter;
import com.obmevo.eastfutures.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class Home2Fragment extends BaseFragment {

    @Bind(R.id.find2_tb)
    SlidingTabLayout find2_tb;

    @Bind(R.id.find2_vp)
    ViewPager find2_vp;

    /**
     * titles and channelIds are read at the same index, so both arrays must keep the same length
     * and order. channelIds[i] feeds the fragment shown under titles[i].
     */
    private String[] titles = {"期货", "外汇", "贵金属", "原油", "现货","宏观指标","交易术语"};
    private String[] channelIds = {"231","228","235","226","232","230","224"};

    @Override
    protected void lazyLoad() {}

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find2, null);
        ButterKnife.bind(this, view);
        initViewPager();
        return view;
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(new MoreVideoFragment(channelIds[i]));
        }

        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        FragmentManager fm = getChildFragmentManager();
        TabPagerAdapter adapter = new TabPagerAdapter(fm, fragments, titles);
        if (find2_vp != null) {
            find2_vp.setAdapter(adapter);
            find2_vp.setOffscreenPageLimit(0);
            find2_tb.setViewPager(find2_vp);
        }
    }
}
