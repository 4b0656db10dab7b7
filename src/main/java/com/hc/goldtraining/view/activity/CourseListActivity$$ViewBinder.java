/*
 * Connects CourseListActivity's eight view fields to the views in its layout and clears them
 * again. bind looks up each view by resource id in the given source and casts it to the field's
 * declared type. The quoted field name is used in the error raised when an id is missing or the
 * view has another type. unbind nulls the same eight fields so the activity no longer holds the
 * view tree.
 */
package com.hc.goldtraining.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hc.goldtraining.R;

public class CourseListActivity$$ViewBinder<T extends com.hc.goldtraining.view.activity.CourseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a layout without one of these ids makes bind fail, so the
    // activity's layout must contain all eight.
    view = finder.findRequiredView(source, R.id.new_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.new_empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.refresh_course, "field 'mRefreshCourse'");
    target.mRefreshCourse = finder.castView(view, R.id.refresh_course, "field 'mRefreshCourse'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mLoadView'");
    target.mLoadView = finder.castView(view, R.id.progress, "field 'mLoadView'");
    view = finder.findRequiredView(source, R.id.update_layout, "field 'mUpdateLayout'");
    target.mUpdateLayout = finder.castView(view, R.id.update_layout, "field 'mUpdateLayout'");
    view = finder.findRequiredView(source, R.id.hc_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.hc_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.hc_return, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.hc_return, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.course_list, "field 'mCourseList'");
    target.mCourseList = finder.castView(view, R.id.course_list, "field 'mCourseList'");
  }

  @Override public void unbind(T target) {
    target.mEmpty = null;
    target.mRefreshCourse = null;
    target.titleBar = null;
    target.mLoadView = null;
    target.mUpdateLayout = null;
    target.mTitle = null;
    target.mReturn = null;
    target.mCourseList = null;
  }
}
