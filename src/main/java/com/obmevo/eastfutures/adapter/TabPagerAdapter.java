/*
 * Backs a ViewPager with a fixed list of fragments and tab titles matched by index, so titles
 * needs at least as many entries as fragments.
 */
package com.obmevo.eastfutures.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        fm.beginTransaction().commit();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds its fragment tags from this id, so a fragment already added
        // at a position is found again by that position.
        return position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
