/*
 * Binds Home2Fragment's tab strip and view pager into find2_tb and find2_vp, raising an error that
 * names the field when either view is missing. unbind() sets both fields back to null.
 */
package com.obmevo.eastfutures.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.obmevo.eastfutures.R;

public class Home2Fragment$$ViewBinder<T extends Home2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find2_tb, "field 'find2_tb'");
    target.find2_tb = finder.castView(view, R.id.find2_tb, "field 'find2_tb'");
    view = finder.findRequiredView(source, R.id.find2_vp, "field 'find2_vp'");
    target.find2_vp = finder.castView(view, R.id.find2_vp, "field 'find2_vp'");
  }

  @Override
  public void unbind(T target) {
    target.find2_tb = null;
    target.find2_vp = null;
  }
}
