/*
 * Binds this activity's two layout views into its fields: bind looks up each required view by
 * resource id, casts it to the field's type, and assigns it, while unbind clears both fields.
 */
package com.hc.goldtraining.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.hc.goldtraining.R;

public class WebViewFullScreen$$ViewBinder<T extends com.hc.goldtraining.view.activity.WebViewFullScreen> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used to describe the field if the view is missing or has the
    // wrong type.
    view = (View) finder.findRequiredView(source, R.id.hc_returns, "field 'mReturn'");
    target.mReturn = (RelativeLayout) finder.castView(view, R.id.hc_returns, "field 'mReturn'");
    view = (View) finder.findRequiredView(source, R.id.webview_full, "field 'mWebviewFull'");
    target.mWebviewFull = (WebView) finder.castView(view, R.id.webview_full, "field 'mWebviewFull'");
  }

  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mWebviewFull = null;
  }
}
