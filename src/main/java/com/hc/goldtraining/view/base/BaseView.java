/*
 * Contract for views that can show and hide a loading indicator.
 */
package com.hc.goldtraining.view.base;

public interface BaseView {

    void showLoading();

    void hideLoading();
}
