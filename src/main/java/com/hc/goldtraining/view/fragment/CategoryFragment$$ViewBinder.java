/*
 * Attaches CategoryFragment's view fields to the views in its layout and clears them again. bind
 * looks up each view by resource id and casts it to the field's type. unbind sets every field back
 * to null so the fragment stops holding the views.
 */
package com.hc.goldtraining.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hc.goldtraining.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from source, the finder fails with a message
   * naming the field, and no later field is bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hc_confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.hc_confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.hc_return, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.hc_return, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.new_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.new_empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mLoadView'");
    target.mLoadView = finder.castView(view, R.id.progress, "field 'mLoadView'");
    view = finder.findRequiredView(source, R.id.refresh_course, "field 'mRefreshCourse'");
    target.mRefreshCourse = finder.castView(view, R.id.refresh_course, "field 'mRefreshCourse'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.course_list, "field 'mCourseList'");
    target.mCourseList = finder.castView(view, R.id.course_list, "field 'mCourseList'");
    view = finder.findRequiredView(source, R.id.hc_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.hc_title, "field 'mTitle'");
  }

  /**
   * Clears the same eight fields that bind set, so views released with the layout are not kept
   * alive through the fragment.
   */
  @Override public void unbind(T target) {
    target.mConfirm = null;
    target.mReturn = null;
    target.mEmpty = null;
    target.mLoadView = null;
    target.mRefreshCourse = null;
    target.titleBar = null;
    target.mCourseList = null;
    target.mTitle = null;
  }
}
