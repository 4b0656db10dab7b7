/*
 * Connects seven BindingPhoneActivity fields to views found in source, failing with the quoted
 * description if one is missing. No click methods are bound here, because the activity sets its
 * own listeners. unbind sets each of those fields back to null.
 */
package com.hc.goldtraining.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hc.goldtraining.R;

public class BindingPhoneActivity$$ViewBinder<T extends BindingPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast to the field's type under the same id and description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_code, "field 'mBindCode'");
    target.mBindCode = finder.castView(view, R.id.bind_code, "field 'mBindCode'");
    view = finder.findRequiredView(source, R.id.hc_return, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.hc_return, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.hc_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.hc_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.bind_phone, "field 'mBindPhone'");
    target.mBindPhone = finder.castView(view, R.id.bind_phone, "field 'mBindPhone'");
    view = finder.findRequiredView(source, R.id.bind_err, "field 'mBindErr'");
    target.mBindErr = finder.castView(view, R.id.bind_err, "field 'mBindErr'");
    view = finder.findRequiredView(source, R.id.bind_btn, "field 'mBindBtn'");
    target.mBindBtn = finder.castView(view, R.id.bind_btn, "field 'mBindBtn'");
    view = finder.findRequiredView(source, R.id.bind_send, "field 'mBindSend'");
    target.mBindSend = finder.castView(view, R.id.bind_send, "field 'mBindSend'");
  }

  /**
   * Clears the same seven fields that bind() set.
   */
  @Override public void unbind(T target) {
    target.mBindCode = null;
    target.mReturn = null;
    target.mTitle = null;
    target.mBindPhone = null;
    target.mBindErr = null;
    target.mBindBtn = null;
    target.mBindSend = null;
  }
}
