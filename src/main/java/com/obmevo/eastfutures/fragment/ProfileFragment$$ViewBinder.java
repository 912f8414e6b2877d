/*
 * Binds ProfileFragment's views with ButterKnife. bind stores the logout text, the name text and
 * the avatar image in the target's fields. It routes clicks on those three and on five more rows
 * to the single target.onClick, which tells them apart by view id. unbind clears only the three
 * view fields, and the click listeners stay on the views.
 */
package com.obmevo.eastfutures.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmevo.eastfutures.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For a view that is both a field and a click target, one lookup serves both: the same view is
    // cast into the field and then given the listener.
    view = finder.findRequiredView(source, R.id.me_loginout, "field 'login_out' and method 'onClick'");
    target.login_out = (TextView) finder.castView(view, R.id.me_loginout, "field 'login_out'");
    // Each view gets its own DebouncingOnClickListener, so repeated taps that arrive before it
    // re-enables reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_name, "field 'me_name' and method 'onClick'");
    target.me_name = (TextView) finder.castView(view, R.id.me_name, "field 'me_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_touxiang, "field 'me_touxiang' and method 'onClick'");
    target.me_touxiang = (CircleImageView) finder.castView(view, R.id.me_touxiang, "field 'me_touxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining five views are looked up only to attach click handling, so no field keeps them
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.me_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_fx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.login_out = null;
    target.me_name = null;
    target.me_touxiang = null;
  }
}
