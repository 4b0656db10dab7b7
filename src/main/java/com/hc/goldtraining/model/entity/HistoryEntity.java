/*
 * The watch history from RequestData.getScanHistory, as a list of plain Course objects.
 */
package com.hc.goldtraining.model.entity;

import java.util.List;

/**
 * Answer of "scan_history": the watch history.
 */
public class HistoryEntity extends NewsClearEntity {

	private static final long serialVersionUID = 1L;

	private List<Course> list;

	public List<Course> getList() {
		return list;
	}

	public void setList(List<Course> list) {
		this.list = list;
	}
}
