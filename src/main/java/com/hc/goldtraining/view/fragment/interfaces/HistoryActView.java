/*
 * View contract that receives the list of Course items to show as history.
 */
package com.hc.goldtraining.view.fragment.interfaces;

import com.hc.goldtraining.model.entity.Course;
import com.hc.goldtraining.view.base.BaseView;

import java.util.List;

public interface HistoryActView  extends BaseView {
    void showPageData(List<Course> books);
}
