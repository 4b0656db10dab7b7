/*
 * Fills the twenty-two view fields of a CourseInfoActivity from its inflated layout, and clears
 * them again. bind pairs each field with a layout id, finds that view under source and casts it to
 * the field's declared type. unbind nulls the same fields so the activity no longer holds the
 * views. Both methods must name the same fields, and every field must be visible in the package so
 * this class, which is in the same package, can assign it directly.
 */
package com.hc.goldtraining.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hc.goldtraining.R;

public class CourseInfoActivity$$ViewBinder<T extends CourseInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. If the layout has no view with one of these ids, the finder
   * fails and quotes the field description in its message. So removing a view from act_course_info
   * means removing its line here, its line in unbind and its field in the activity. The quoted
   * string is only used for that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    // castView returns the view typed as the field, so the view under R.id.webview must really be
    // a WebView, or binding fails at this line.
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.course_read_num, "field 'mReadNum'");
    target.mReadNum = finder.castView(view, R.id.course_read_num, "field 'mReadNum'");
    view = finder.findRequiredView(source, R.id.course_titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.course_titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.course_title, "field 'mCourseTitle'");
    target.mCourseTitle = finder.castView(view, R.id.course_title, "field 'mCourseTitle'");
    view = finder.findRequiredView(source, R.id.course_comment, "field 'mCommentEdit'");
    target.mCommentEdit = finder.castView(view, R.id.course_comment, "field 'mCommentEdit'");
    view = finder.findRequiredView(source, R.id.comment_send, "field 'mSend'");
    target.mSend = finder.castView(view, R.id.comment_send, "field 'mSend'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.hc_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.hc_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.article_img, "field 'mPlaceHolder'");
    target.mPlaceHolder = finder.castView(view, R.id.article_img, "field 'mPlaceHolder'");
    view = finder.findRequiredView(source, R.id.course_info_scroll, "field 'mCourseInfoScroll'");
    target.mCourseInfoScroll = finder.castView(view, R.id.course_info_scroll, "field 'mCourseInfoScroll'");
    view = finder.findRequiredView(source, R.id.hc_return, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.hc_return, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    // The FrameLayout bound here is the one whose measured height initView stores. That height
    // drives the title fade and the portrait height of the video area.
    view = finder.findRequiredView(source, R.id.course_scrollheight, "field 'mScroll'");
    target.mScroll = finder.castView(view, R.id.course_scrollheight, "field 'mScroll'");
    view = finder.findRequiredView(source, R.id.course_thumb, "field 'mCourseThumb'");
    target.mCourseThumb = finder.castView(view, R.id.course_thumb, "field 'mCourseThumb'");
    view = finder.findRequiredView(source, R.id.return_text, "field 'mReturnText'");
    target.mReturnText = finder.castView(view, R.id.return_text, "field 'mReturnText'");
    view = finder.findRequiredView(source, R.id.course_content, "field 'mCourseContent'");
    target.mCourseContent = finder.castView(view, R.id.course_content, "field 'mCourseContent'");
    view = finder.findRequiredView(source, R.id.course_comment_list, "field 'mCommentList'");
    target.mCommentList = finder.castView(view, R.id.course_comment_list, "field 'mCommentList'");
    view = finder.findRequiredView(source, R.id.course_toplayout, "field 'mCourseTopLayout'");
    target.mCourseTopLayout = finder.castView(view, R.id.course_toplayout, "field 'mCourseTopLayout'");
    view = finder.findRequiredView(source, R.id.course_thumb_num, "field 'mThumbNum'");
    target.mThumbNum = finder.castView(view, R.id.course_thumb_num, "field 'mThumbNum'");
    view = finder.findRequiredView(source, R.id.courseinfo_contents, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.courseinfo_contents, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.hc_returns, "field 'mReturns'");
    target.mReturns = finder.castView(view, R.id.hc_returns, "field 'mReturns'");
    view = finder.findRequiredView(source, R.id.course_tag, "field 'mCourseTag'");
    target.mCourseTag = finder.castView(view, R.id.course_tag, "field 'mCourseTag'");
  }

  /**
   * Only references are dropped; the views themselves are left as they are. Any field read after
   * this call is null.
   */
  @Override public void unbind(T target) {
    target.mWebview = null;
    target.mReadNum = null;
    target.titleBar = null;
    target.mCourseTitle = null;
    target.mCommentEdit = null;
    target.mSend = null;
    target.mTitleLayout = null;
    target.mTitle = null;
    target.mPlaceHolder = null;
    target.mCourseInfoScroll = null;
    target.mReturn = null;
    target.videoView = null;
    target.mScroll = null;
    target.mCourseThumb = null;
    target.mReturnText = null;
    target.mCourseContent = null;
    target.mCommentList = null;
    target.mCourseTopLayout = null;
    target.mThumbNum = null;
    target.mContentLayout = null;
    target.mReturns = null;
    target.mCourseTag = null;
  }
}
