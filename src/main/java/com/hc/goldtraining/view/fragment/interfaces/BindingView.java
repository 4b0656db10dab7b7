/*
 * View contract with separate callbacks for page data and code data, both as NewsClearEntity, and
 * for an error message string.
 */
package com.hc.goldtraining.view.fragment.interfaces;

import com.hc.goldtraining.model.entity.NewsClearEntity;
import com.hc.goldtraining.view.base.BaseView;

public interface BindingView extends BaseView {
    void showPageData(NewsClearEntity result);
    void showErrTips(String message);
    void showCodeData(NewsClearEntity data);
}
