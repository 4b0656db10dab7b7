/*
 * View contract for course lists in three modes: first load and refresh receive a whole
 * CourseListEntity, while further pages receive only a list of CourseEntity items.
 */
package com.hc.goldtraining.view.fragment.interfaces;

import com.hc.goldtraining.model.entity.CourseEntity;
import com.hc.goldtraining.model.entity.CourseListEntity;
import com.hc.goldtraining.view.base.BaseView;

import java.util.List;

public interface CourseActView  extends BaseView {

    void showPageData(CourseListEntity courseListEntity, int homePage);

    void showRefreshData(CourseListEntity courseListEntity, int homePage);

    /**
     * Each of the three callbacks also carries the homePage int supplied by the caller.
     */
    void showNextData(List<CourseEntity> books, int homePage);

}
