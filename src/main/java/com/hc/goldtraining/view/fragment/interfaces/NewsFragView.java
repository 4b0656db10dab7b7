/*
 * View contract that receives NewsEntity data for display and can be told to clear it.
 */
package com.hc.goldtraining.view.fragment.interfaces;

import com.hc.goldtraining.model.entity.NewsEntity;
import com.hc.goldtraining.view.base.BaseView;

public interface NewsFragView extends BaseView {
    void showPageData(NewsEntity data);
    void clearData();
}
