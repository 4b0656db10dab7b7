/*
 * Connects FeedbackActivity's send button, text box, back button and title fields to their layout
 * views by id, casting each to its field type, and nulls all four in unbind. Each view is
 * required, so a layout lacking one of the ids makes bind fail with an error naming the quoted
 * field.
 */
package com.hc.goldtraining.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hc.goldtraining.R;

public class FeedbackActivity$$ViewBinder<T extends com.hc.goldtraining.view.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_btn, "field 'mFeedBtn'");
    target.mFeedBtn = finder.castView(view, R.id.feedback_btn, "field 'mFeedBtn'");
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.feedback_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.hc_return, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.hc_return, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.hc_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.hc_title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mFeedBtn = null;
    target.mContent = null;
    target.mReturn = null;
    target.mTitle = null;
  }
}
