/*
 * Copies the recycler view of a VpChildFragment into its field and sends clicks on the see_more
 * view to the fragment's onClick.
 */
package com.obmevo.eastfutures.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmevo.eastfutures.R;

public class VpChildFragment$$ViewBinder<T extends com.obmevo.eastfutures.fragment.VpChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stickyContentView, "field 'stickyContentView'");
    target.stickyContentView = finder.castView(view, R.id.stickyContentView, "field 'stickyContentView'");
    // The see_more view is required even though no field holds it, because the click listener is
    // attached to it.
    view = finder.findRequiredView(source, R.id.see_more, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeated clicks, so only the first one reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listener stays on the view.
    target.stickyContentView = null;
  }
}
