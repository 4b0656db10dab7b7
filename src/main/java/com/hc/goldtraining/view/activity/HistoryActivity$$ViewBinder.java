/*
 * Binds the six @Bind fields of HistoryActivity to views looked up by id in the source, and nulls
 * them again in unbind. Each lookup uses findRequiredView, so a missing id fails at bind time and
 * the quoted field description appears in the error message.
 */
package com.hc.goldtraining.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hc.goldtraining.R;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'mLoadView'");
    target.mLoadView = finder.castView(view, R.id.progress, "field 'mLoadView'");
    view = finder.findRequiredView(source, R.id.history_list, "field 'mHistoryList'");
    target.mHistoryList = finder.castView(view, R.id.history_list, "field 'mHistoryList'");
    view = finder.findRequiredView(source, R.id.hc_return, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.hc_return, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.hc_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.hc_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.refresh_history, "field 'mHistoryPullable'");
    target.mHistoryPullable = finder.castView(view, R.id.refresh_history, "field 'mHistoryPullable'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds references to its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLoadView = null;
    target.mHistoryList = null;
    target.mReturn = null;
    target.mTitle = null;
    target.titleBar = null;
    target.mHistoryPullable = null;
  }
}
