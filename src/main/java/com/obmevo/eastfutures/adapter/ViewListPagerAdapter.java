/*
 * Pages through a caller-supplied list of ready-made views. A view is added to the container when
 * its page is instantiated and removed when the page is destroyed, and each view serves as its own
 * page key. A null views list becomes an empty list, but titles is used as given.
 */
package com.obmevo.eastfutures.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    /**
     * The constructor overwrites this initial list with the argument, which may be null.
     */
    private ArrayList<String> titles = new ArrayList<>();

    public ViewListPagerAdapter(ArrayList<View> views, ArrayList<String> titles) {
        if (views == null) {
            this.views = new ArrayList<View>();
        } else {
            this.views = views;
        }
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // A position past the end of the list removes nothing, for example after the list has
        // shrunk.
        if (views.size() > position) {
            container.removeView(views.get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adding a view that already has a parent throws IllegalStateException, so each view may
        // sit in only one container at a time.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if titles is null or shorter than the views list.
        return titles.get(position);
    }

}
