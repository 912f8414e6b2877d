/*
 * Binds VpChild1Fragment's refresh layout and list to its fields by id, failing if either is
 * missing or of another type. unbind clears both fields. No click handling is bound.
 */
package com.obmevo.eastfutures.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obmevo.eastfutures.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VpChild1Fragment$$ViewBinder<T extends VpChild1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpchild_refresh1, "field 'live_refresh'");
    target.live_refresh = (SmartRefreshLayout) finder.castView(view, R.id.vpchild_refresh1, "field 'live_refresh'");
    view = finder.findRequiredView(source, R.id.stickyContentView1, "field 'stickyContentView'");
    target.stickyContentView = (RecyclerView) finder.castView(view, R.id.stickyContentView1, "field 'stickyContentView'");
  }

  @Override
  public void unbind(T target) {
    target.live_refresh = null;
    target.stickyContentView = null;
  }
}
