/*
 * Course with no added fields, used as the element type of CourseListEntity's list.
 */
package com.hc.goldtraining.model.entity;

public class CourseEntity extends Course {

	private static final long serialVersionUID = 1L;
}
