/*
 * Binds HomeFragment's views. bind() finds seven required views by id and casts each into its
 * target field. It then gives each of the three shortcut rows a debounced listener that forwards
 * the click to target.onClick. unbind() nulls the seven fields, while the row listeners stay on
 * their views. A missing view raises an error naming the field or method in the quoted string.
 */
package com.obmevo.eastfutures.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.obmevo.eastfutures.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_tb, "field 'home_tb'");
    target.home_tb = finder.castView(view, R.id.home_tb, "field 'home_tb'");
    view = finder.findRequiredView(source, R.id.home_vp, "field 'home_vp'");
    target.home_vp = finder.castView(view, R.id.home_vp, "field 'home_vp'");
    view = finder.findRequiredView(source, R.id.home_hq_tv, "field 'home_hq_tv'");
    target.home_hq_tv = finder.castView(view, R.id.home_hq_tv, "field 'home_hq_tv'");
    view = finder.findRequiredView(source, R.id.home_pz_tv, "field 'home_pz_tv'");
    target.home_pz_tv = finder.castView(view, R.id.home_pz_tv, "field 'home_pz_tv'");
    view = finder.findRequiredView(source, R.id.home_sc_tv, "field 'home_sc_tv'");
    target.home_sc_tv = finder.castView(view, R.id.home_sc_tv, "field 'home_sc_tv'");
    view = finder.findRequiredView(source, R.id.home_img, "field 'home_img'");
    target.home_img = finder.castView(view, R.id.home_img, "field 'home_img'");
    view = finder.findRequiredView(source, R.id.home_recycler, "field 'home_recycler'");
    target.home_recycler = finder.castView(view, R.id.home_recycler, "field 'home_recycler'");
    // The three rows have no fields and are found only to set their listeners. target.onClick
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.home_hq_ll, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view has
    // run. As a result, a quick double tap forwards only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_pz_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_sc_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.home_tb = null;
    target.home_vp = null;
    target.home_hq_tv = null;
    target.home_pz_tv = null;
    target.home_sc_tv = null;
    target.home_img = null;
    target.home_recycler = null;
  }
}
