/*
 * Fills VIPActivity's title, content text and return button from their ids, each lookup required
 * and typed by castView. unbind nulls the three fields so no view reference outlives the binding.
 */
package com.hc.goldtraining.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hc.goldtraining.R;

public class VIPActivity$$ViewBinder<T extends VIPActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hc_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.hc_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.vip_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.vip_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.hc_return, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.hc_return, "field 'mReturn'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
    target.mReturn = null;
  }
}
