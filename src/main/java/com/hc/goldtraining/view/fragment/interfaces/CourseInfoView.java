/*
 * View contract for a course detail screen: it receives page data, further comment pages, one
 * added comment, a thumb update, and a delete result.
 */
package com.hc.goldtraining.view.fragment.interfaces;

import com.hc.goldtraining.model.entity.CommentEntity;
import com.hc.goldtraining.model.entity.CourseInfoEntity;
import com.hc.goldtraining.view.base.BaseView;

import java.util.List;

public interface CourseInfoView extends BaseView {
    void showPageData(CourseInfoEntity result);
    void showNextPage(List<CommentEntity> comment);
    void addComment(CommentEntity result);
    void showThumb();
    void showDelResult(String message);
    /**
     * Takes the id of the comment to remove from the list shown on screen.
     */
    void delCommentItem(String cid);
}
