/*
 * View contract that receives the StartEntity loaded for the welcome screen.
 */
package com.hc.goldtraining.view.fragment.interfaces;

import com.hc.goldtraining.model.entity.StartEntity;
import com.hc.goldtraining.view.base.BaseView;

public interface WelcomeActView extends BaseView {
    void showPageData(StartEntity result);
}
