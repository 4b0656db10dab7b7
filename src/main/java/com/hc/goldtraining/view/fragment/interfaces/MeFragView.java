/*
 * View contract that receives a Login result and shows it through showPageData.
 */
package com.hc.goldtraining.view.fragment.interfaces;

import com.hc.goldtraining.model.entity.Login;
import com.hc.goldtraining.view.base.BaseView;

public interface MeFragView extends BaseView {
    void showPageData(Login result);
}
