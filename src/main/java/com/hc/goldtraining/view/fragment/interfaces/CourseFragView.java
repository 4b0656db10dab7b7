/*
 * View contract for category data, with distinct callbacks for first load, refresh and next page,
 * each taking a whole CategoryEntity.
 */
package com.hc.goldtraining.view.fragment.interfaces;

import com.hc.goldtraining.model.entity.CategoryEntity;
import com.hc.goldtraining.view.base.BaseView;

public interface CourseFragView extends BaseView {

    void showPageData(CategoryEntity categoryEntity);

    void showRefreshData(CategoryEntity categoryEntity);

    void showNextData(CategoryEntity categoryEntity);
}
