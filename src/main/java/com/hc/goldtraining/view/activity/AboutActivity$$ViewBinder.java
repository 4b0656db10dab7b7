/*
 * Connects AboutActivity's annotated fields to views found in source, and routes clicks on three
 * rows to its onClick. For each id, findRequiredView fetches the view, failing with the quoted
 * description if it is absent. castView then stores it in the field with the field's type. unbind
 * sets all seven fields back to null, so the activity no longer holds the views.
 */
package com.hc.goldtraining.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hc.goldtraining.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast using the same id and description, so an error names the
    // field that could not be bound.
    view = finder.findRequiredView(source, R.id.service_phone, "field 'mServicePhone'");
    target.mServicePhone = finder.castView(view, R.id.service_phone, "field 'mServicePhone'");
    view = finder.findRequiredView(source, R.id.hc_return, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.hc_return, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onClick'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    // The listener goes on the view just bound to mPhone, which is the phone row. The comment and
    // version rows repeat this pattern below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view, parameter 0 of doClick, is cast to RelativeLayout to match parameter 0
        // of the activity's onClick.
        target.onClick(finder.<RelativeLayout>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.comment, "field 'mComment' and method 'onClick'");
    target.mComment = finder.castView(view, R.id.comment, "field 'mComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(finder.<RelativeLayout>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.version, "field 'mVersion' and method 'onClick'");
    target.mVersion = finder.castView(view, R.id.version, "field 'mVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(finder.<RelativeLayout>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.hc_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.hc_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.app_version, "field 'mAppVersion'");
    target.mAppVersion = finder.castView(view, R.id.app_version, "field 'mAppVersion'");
  }

  /**
   * Clears exactly the seven fields that bind() set.
   */
  @Override public void unbind(T target) {
    target.mServicePhone = null;
    target.mReturn = null;
    target.mPhone = null;
    target.mComment = null;
    target.mVersion = null;
    target.mTitle = null;
    target.mAppVersion = null;
  }
}
