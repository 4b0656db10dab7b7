/*
 * Serializable JSON holder for one course. It is the base of CourseEntity, Search and
 * CourseInfoEntity.Detail, and is used directly in the IndexEntity and HistoryEntity lists.
 */
package com.hc.goldtraining.model.entity;

import java.io.Serializable;

/**
 * One course; pay_type "1" VIP, "2" free.
 */
public class Course implements Serializable {

	/**
	 * Each subclass declares its own serialVersionUID. Changing this one makes Course data
	 * serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String description;
	/**
	 * May be relative; ImageUtils.checkImgUrl completes it against SERVER_URL.
	 */
	private String pic_path;
	private String movie_url;
	/**
	 * This is a string, so compare it with equals, e.g. "1".equals(getPay_type()). That test is
	 * also false when the field is missing.
	 */
	private String pay_type;
	/**
	 * Kept as text; parse it before any arithmetic.
	 */
	private String view;
	private String write_author;
	private String title_express;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getMovie_url() {
		return movie_url;
	}

	public void setMovie_url(String movie_url) {
		this.movie_url = movie_url;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getView() {
		return view;
	}

	public void setView(String view) {
		this.view = view;
	}

	public String getWrite_author() {
		return write_author;
	}

	public void setWrite_author(String write_author) {
		this.write_author = write_author;
	}

	public String getTitle_express() {
		return title_express;
	}

	public void setTitle_express(String title_express) {
		this.title_express = title_express;
	}
}
