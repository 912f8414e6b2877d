/*
 * Connects JYSActivity to its layout. bind stores the tab strip, the ViewPager and the title text
 * in the activity's fields, and sends back-button clicks to onClick. unbind nulls the three
 * fields.
 */
package com.obmevo.eastfutures.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.obmevo.eastfutures.R;

public class JYSActivity$$ViewBinder<T extends JYSActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, so these fields hold views once bind returns.
    // castView throws if a view has a different type.
    view = finder.findRequiredView(source, R.id.find_tablayout, "field 'find_tablayout'");
    target.find_tablayout = (SlidingTabLayout) finder.castView(view, R.id.find_tablayout, "field 'find_tablayout'");
    view = finder.findRequiredView(source, R.id.find_viewpager, "field 'find_viewpager'");
    target.find_viewpager = (ViewPager) finder.castView(view, R.id.find_viewpager, "field 'find_viewpager'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = (TextView) finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // The debouncing listener drops a second tap that comes before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.find_tablayout = null;
    target.find_viewpager = null;
    target.title_name = null;
  }
}
