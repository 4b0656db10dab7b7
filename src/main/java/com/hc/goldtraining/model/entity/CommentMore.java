/*
 * A further page of a course's comments, requested by RequestData.getCommentMore with an id and a
 * page number.
 */
package com.hc.goldtraining.model.entity;

import java.util.List;

/**
 * Answer of "comment_more".
 */
public class CommentMore extends NewsClearEntity {

	private static final long serialVersionUID = 1L;

	private List<CommentEntity> comment_list;

	public List<CommentEntity> getComment_list() {
		return comment_list;
	}

	public void setComment_list(List<CommentEntity> comment_list) {
		this.comment_list = comment_list;
	}
}
