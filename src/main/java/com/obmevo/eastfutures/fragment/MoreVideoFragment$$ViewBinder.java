/*
 * Binds MoreVideoFragment's views with ButterKnife. bind looks up each required view in source by
 * id, casts it, and stores it in the target's field. It also wires the retry button to
 * target.onClick. unbind clears the four view fields. The retry button's listener is not cleared
 * because no field holds it.
 */
package com.obmevo.eastfutures.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmevo.eastfutures.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreVideoFragment$$ViewBinder<T extends MoreVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view has another type. The quoted text names the member in that error.
    view = finder.findRequiredView(source, R.id.live_recycle, "field 'live_recycle'");
    target.live_recycle = (RecyclerView) finder.castView(view, R.id.live_recycle, "field 'live_recycle'");
    view = finder.findRequiredView(source, R.id.live_refresh, "field 'live_refresh'");
    target.live_refresh = (SmartRefreshLayout) finder.castView(view, R.id.live_refresh, "field 'live_refresh'");
    view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'");
    target.load_fail_ll = (LinearLayout) finder.castView(view, R.id.load_fail_ll, "field 'load_fail_ll'");
    view = finder.findRequiredView(source, R.id.title_head, "field 'title_head'");
    target.title_head = (RelativeLayout) finder.castView(view, R.id.title_head, "field 'title_head'");
    view = finder.findRequiredView(source, R.id.load_fail_btn, "method 'onClick'");
    // DebouncingOnClickListener drops repeated taps that arrive before it re-enables itself, so a
    // quick double tap reloads once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.live_recycle = null;
    target.live_refresh = null;
    target.load_fail_ll = null;
    target.title_head = null;
  }
}
