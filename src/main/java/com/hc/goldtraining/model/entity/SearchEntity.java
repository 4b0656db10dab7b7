/*
 * One page of search results from RequestData.getSearch, plus the page count as text.
 */
package com.hc.goldtraining.model.entity;

import java.util.List;

/**
 * Answer of "search"; page is the number of pages.
 */
public class SearchEntity extends NewsClearEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Parse this before comparing it with Page.getPageNo; e.g. "3" means pages 1 to 3 exist.
	 */
	private String page;
	private List<Search> list;

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public List<Search> getList() {
		return list;
	}

	public void setList(List<Search> list) {
		this.list = list;
	}
}
