/*
 * Answer to RequestData.getCommentADD, carrying the comment as the server stored it.
 */
package com.hc.goldtraining.model.entity;

/**
 * Answer of "comment_add".
 */
public class CommentSubmit extends NewsClearEntity {

	private static final long serialVersionUID = 1L;

	private CommentEntity new_comment;

	public CommentEntity getNew_comment() {
		return new_comment;
	}

	public void setNew_comment(CommentEntity new_comment) {
		this.new_comment = new_comment;
	}
}
