/*
 * Connects InformationLive to its layout. bind stores the refresh container, the list, the title
 * text and the load-failure panel in the activity's fields. It routes clicks on the back and retry
 * buttons to the activity's single onClick, which tells them apart by id. unbind clears the four
 * view fields but leaves the click listeners on their views.
 */
package com.obmevo.eastfutures.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmevo.eastfutures.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationLive$$ViewBinder<T extends InformationLive> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing, and castView throws if the view has another type,
    // so the layout must contain all six ids with matching view classes.
    view = finder.findRequiredView(source, R.id.live_refresh, "field 'live_refresh'");
    target.live_refresh = (SmartRefreshLayout) finder.castView(view, R.id.live_refresh, "field 'live_refresh'");
    view = finder.findRequiredView(source, R.id.live_recycle, "field 'live_recycle'");
    target.live_recycle = (RecyclerView) finder.castView(view, R.id.live_recycle, "field 'live_recycle'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = (TextView) finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'");
    target.load_fail_ll = (LinearLayout) finder.castView(view, R.id.load_fail_ll, "field 'load_fail_ll'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.load_fail_btn, "method 'onClick'");
    // Each button gets its own debouncing listener, which drops repeat taps that arrive before it
    // re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.live_refresh = null;
    target.live_recycle = null;
    target.title_name = null;
    target.load_fail_ll = null;
  }
}
