/*
 * Copies the refresh layout, the recycler and the banner views of a VpChild2Fragment out of an
 * inflated layout into its fields by id, and sets those fields back to null on unbind.
 */
package com.obmevo.eastfutures.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obmevo.eastfutures.R;

public class VpChild2Fragment$$ViewBinder<T extends com.obmevo.eastfutures.fragment.VpChild2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, R.id.vp2_refresh, "field 'live_refresh'");
    target.live_refresh = finder.castView(view, R.id.vp2_refresh, "field 'live_refresh'");
    view = finder.findRequiredView(source, R.id.vp2_recycler, "field 'stickyContentView'");
    target.stickyContentView = finder.castView(view, R.id.vp2_recycler, "field 'stickyContentView'");
    view = finder.findRequiredView(source, R.id.xbanner, "field 'xbanner'");
    target.xbanner = finder.castView(view, R.id.xbanner, "field 'xbanner'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the fragment with no references to views from a layout it no
    // longer shows.
    target.live_refresh = null;
    target.stickyContentView = null;
    target.xbanner = null;
  }
}
