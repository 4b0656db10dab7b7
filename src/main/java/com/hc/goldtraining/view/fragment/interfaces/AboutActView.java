/*
 * View contract through which one loaded AboutEntity is handed to the screen for display.
 */
package com.hc.goldtraining.view.fragment.interfaces;

import com.hc.goldtraining.model.entity.AboutEntity;
import com.hc.goldtraining.view.base.BaseView;

public interface AboutActView  extends BaseView {
    void showPageData(AboutEntity result);
}
