/*
 * Binds the single RecyclerView of GuiJinShuFragment into stickyContentView and clears it on
 * unbind. A missing view raises an error naming that field.
 */
package com.obmevo.eastfutures.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obmevo.eastfutures.R;

public class GuiJinShuFragment$$ViewBinder<T extends GuiJinShuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stickyContentView, "field 'stickyContentView'");
    target.stickyContentView = finder.castView(view, R.id.stickyContentView, "field 'stickyContentView'");
  }

  @Override
  public void unbind(T target) {
    target.stickyContentView = null;
  }
}
