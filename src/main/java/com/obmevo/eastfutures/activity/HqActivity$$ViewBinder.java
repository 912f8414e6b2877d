/*
 * Connects HqActivity to its inflated layout. bind looks up the title text, the WebView and the
 * load-failure panel by id, stores them in the activity's fields, and sends back-button clicks to
 * the activity's onClick. unbind clears those three fields.
 */
package com.obmevo.eastfutures.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmevo.eastfutures.R;
import com.tencent.smtt.sdk.WebView;

public class HqActivity$$ViewBinder<T extends HqActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so every view listed here must exist in the
    // screen's layout before bind is called.
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = (TextView) finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.hq_webview, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.hq_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'");
    target.load_fail_ll = (LinearLayout) finder.castView(view, R.id.load_fail_ll, "field 'load_fail_ll'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title_name = null;
    target.webView = null;
    target.load_fail_ll = null;
  }
}
