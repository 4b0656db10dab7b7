/*
 * One page of courses for a category or keyword, answered to RequestData.getCourseList.
 */
package com.hc.goldtraining.model.entity;

import java.util.List;

/**
 * Answer of "course_list".
 */
public class CourseListEntity extends NewsClearEntity {

	private static final long serialVersionUID = 1L;

	private List<CourseEntity> list;

	public List<CourseEntity> getList() {
		return list;
	}

	public void setList(List<CourseEntity> list) {
		this.list = list;
	}
}
