/*
 * Answer to RequestData.getDetail: an access flag, the full course detail and a comment list.
 * Further comment pages come from getCommentMore.
 */
package com.hc.goldtraining.model.entity;

import java.util.List;

/**
 * Answer of "detail"; vip "0" means no access (no detail, no comments).
 */
public class CourseInfoEntity extends NewsClearEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * This is text, so test it with "0".equals(getVip()). Check detail and comment_list for null
	 * before using them.
	 */
	private String vip;
	private Detail detail;
	private List<CommentEntity> comment_list;

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	public List<CommentEntity> getComment_list() {
		return comment_list;
	}

	public void setComment_list(List<CommentEntity> comment_list) {
		this.comment_list = comment_list;
	}

	/**
	 * Extends Course, so it carries every course field and can be passed wherever a Course is
	 * expected. It adds enjoy and content.
	 */
	public static class Detail extends Course {

		private static final long serialVersionUID = 1L;

		private String enjoy;
		private String content;

		public String getEnjoy() {
			return enjoy;
		}

		public void setEnjoy(String enjoy) {
			this.enjoy = enjoy;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
