/*
 * Connects GuideActivity's page indicator and guide ViewPager fields to their layout views by id,
 * casting each to its field type. Both views are required, and unbind nulls them.
 */
package com.hc.goldtraining.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hc.goldtraining.R;

public class GuideActivity$$ViewBinder<T extends com.hc.goldtraining.view.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'mGuidePager'");
    target.mGuidePager = finder.castView(view, R.id.guide_viewpager, "field 'mGuidePager'");
  }

  @Override public void unbind(T target) {
    target.mIndicator = null;
    target.mGuidePager = null;
  }
}
