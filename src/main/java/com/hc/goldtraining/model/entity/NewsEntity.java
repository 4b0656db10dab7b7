/*
 * Paged system messages from RequestData.getMyMessage, each with an id, a title, content and time
 * text.
 */
package com.hc.goldtraining.model.entity;

import java.util.List;

/**
 * Answer of "message": the system messages.
 */
public class NewsEntity extends NewsClearEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when the answer has no list; ListUtils.getSize reports that as 0.
	 */
	private List<Messages> system_list;

	public List<Messages> getSystem_list() {
		return system_list;
	}

	public void setSystem_list(List<Messages> system_list) {
		this.system_list = system_list;
	}

	public static class Messages {

		private String id;
		private String title;
		private String content;
		/**
		 * The time is kept as the received text and is not parsed.
		 */
		private String add_time;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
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
}
