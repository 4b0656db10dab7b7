/*
 * Plain holder for one comment. It is used in the comment lists of CourseInfoEntity and
 * CommentMore, and as CommentSubmit's new comment.
 */
package com.hc.goldtraining.model.entity;

/**
 * One comment of a course.
 */
public class CommentEntity {

	private String comment_id;
	private String nickname;
	/**
	 * May be a relative path; ImageUtils.checkImgUrl turns relative paths into full addresses.
	 */
	private String headimgurl;
	private String content;
	/**
	 * Kept as the server's text; nothing here parses it.
	 */
	private String add_time;

	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
}
