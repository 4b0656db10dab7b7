/*
 * Binds WebViewActivity's title, WebView and return button from their ids, each lookup required
 * and typed by castView. unbind nulls the three fields so the activity releases its views.
 */
package com.hc.goldtraining.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hc.goldtraining.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hc_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.hc_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.hc_return, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.hc_return, "field 'mReturn'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mWebview = null;
    target.mReturn = null;
  }
}
