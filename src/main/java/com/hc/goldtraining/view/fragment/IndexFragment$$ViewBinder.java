/*
 * Attaches IndexFragment's view fields, including the banner pager, its indicator and the course
 * list, to the views in its layout, and clears them again. bind finds each required view by id and
 * casts it to the field's type. unbind sets every field back to null.
 */
package com.hc.goldtraining.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hc.goldtraining.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes the finder fail with a message naming the field, so the home layout must
   * contain all nine ids bound here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.refresh_index, "field 'mIndexPull'");
    target.mIndexPull = finder.castView(view, R.id.refresh_index, "field 'mIndexPull'");
    view = finder.findRequiredView(source, R.id.hc_return, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.hc_return, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.banner_layout, "field 'banner_layout'");
    target.banner_layout = finder.castView(view, R.id.banner_layout, "field 'banner_layout'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.index_banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.index_banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mLoadView'");
    target.mLoadView = finder.castView(view, R.id.progress, "field 'mLoadView'");
    view = finder.findRequiredView(source, R.id.hc_title_image, "field 'mImageTitle'");
    target.mImageTitle = finder.castView(view, R.id.hc_title_image, "field 'mImageTitle'");
    view = finder.findRequiredView(source, R.id.index_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.index_list, "field 'mListView'");
  }

  /**
   * Releases all nine views set in bind so the fragment no longer holds them after its layout goes
   * away.
   */
  @Override public void unbind(T target) {
    target.indicator = null;
    target.mIndexPull = null;
    target.mReturn = null;
    target.banner_layout = null;
    target.titleBar = null;
    target.mBanner = null;
    target.mLoadView = null;
    target.mImageTitle = null;
    target.mListView = null;
  }
}
