/*
 * Looks up IndexActivity's view pager and grid by id and stores them in its fields, failing at
 * once if either required id is absent. unbind clears both references.
 */
package com.hc.goldtraining.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hc.goldtraining.R;

public class IndexActivity$$ViewBinder<T extends IndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_viewpager, "field 'index_viewpager'");
    target.index_viewpager = finder.castView(view, R.id.index_viewpager, "field 'index_viewpager'");
    view = finder.findRequiredView(source, R.id.index_grid, "field 'index_grid'");
    target.index_grid = finder.castView(view, R.id.index_grid, "field 'index_grid'");
  }

  @Override public void unbind(T target) {
    target.index_viewpager = null;
    target.index_grid = null;
  }
}
