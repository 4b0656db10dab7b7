/*
 * View contract that receives one IndexEntity holding the index page's data for display.
 */
package com.hc.goldtraining.view.fragment.interfaces;

import com.hc.goldtraining.model.entity.IndexEntity;
import com.hc.goldtraining.view.base.BaseView;

public interface IndexFragView extends BaseView {
    void showPageData(IndexEntity indexEntity);
}
