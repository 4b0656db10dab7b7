/*
 * Binds SearchActivity's scroll view, search box, clear button and result list from their layout
 * ids. Each is a required lookup that fails with the quoted field name when the view is absent or
 * of the wrong type. unbind nulls the same four fields so the activity drops its view references.
 */
package com.hc.goldtraining.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hc.goldtraining.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_scroll, "field 'mSearchScroll'");
    target.mSearchScroll = finder.castView(view, R.id.search_scroll, "field 'mSearchScroll'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit'");
    target.mSearchEdit = finder.castView(view, R.id.search_edit, "field 'mSearchEdit'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'mSearchClear'");
    target.mSearchClear = finder.castView(view, R.id.search_clear, "field 'mSearchClear'");
    view = finder.findRequiredView(source, R.id.search_list, "field 'mSearchList'");
    target.mSearchList = finder.castView(view, R.id.search_list, "field 'mSearchList'");
  }

  @Override public void unbind(T target) {
    target.mSearchScroll = null;
    target.mSearchEdit = null;
    target.mSearchClear = null;
    target.mSearchList = null;
  }
}
