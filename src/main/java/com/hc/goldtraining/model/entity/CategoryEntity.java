/*
 * One page of course categories, each a title plus the cate_id that the category's course list is
 * requested by.
 */
package com.hc.goldtraining.model.entity;

import java.util.List;

/**
 * Answer of "category": one page of categories.
 */
public class CategoryEntity extends NewsClearEntity {

	private static final long serialVersionUID = 1L;

	private List<Category> list;

	public List<Category> getList() {
		return list;
	}

	public void setList(List<Category> list) {
		this.list = list;
	}

	public static class Category {

		/**
		 * Passed as cate_id to RequestData.getCourseList to list the courses of this category.
		 */
		private String cate_id;
		private String title;

		public String getCate_id() {
			return cate_id;
		}

		public void setCate_id(String cate_id) {
			this.cate_id = cate_id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
