/*
 * Connects NewsFragment's eight view fields to the views in its layout. bind finds each id through
 * the Finder, casts it to the field's type and stores it on the target. unbind sets the same
 * fields back to null.
 */
package com.hc.goldtraining.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hc.goldtraining.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted field name appears
    // in that error.
    view = finder.findRequiredView(source, R.id.new_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.new_empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.hc_return, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.hc_return, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.news_list, "field 'mNewsList'");
    target.mNewsList = finder.castView(view, R.id.news_list, "field 'mNewsList'");
    view = finder.findRequiredView(source, R.id.hc_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.hc_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.hc_clear, "field 'mClear'");
    target.mClear = finder.castView(view, R.id.hc_clear, "field 'mClear'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mLoadView'");
    target.mLoadView = finder.castView(view, R.id.progress, "field 'mLoadView'");
    view = finder.findRequiredView(source, R.id.refresh_news, "field 'mRefreshNews'");
    target.mRefreshNews = finder.castView(view, R.id.refresh_news, "field 'mRefreshNews'");
  }

  /**
   * Clears every field set in bind. Any new binding added there needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.mEmpty = null;
    target.mReturn = null;
    target.mNewsList = null;
    target.mTitle = null;
    target.titleBar = null;
    target.mClear = null;
    target.mLoadView = null;
    target.mRefreshNews = null;
  }
}
