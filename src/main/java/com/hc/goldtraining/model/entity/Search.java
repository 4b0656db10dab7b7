/*
 * Course with no added fields, used as the element type of SearchEntity's list.
 */
package com.hc.goldtraining.model.entity;

public class Search extends Course {

	private static final long serialVersionUID = 1L;
}
