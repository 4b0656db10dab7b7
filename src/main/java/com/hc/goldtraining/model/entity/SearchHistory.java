/*
 * Past search keywords from RequestData.getSearchHistory, each wrapped in a History object.
 */
package com.hc.goldtraining.model.entity;

import java.util.List;

/**
 * Answer of "search_history".
 */
public class SearchHistory extends NewsClearEntity {

	private static final long serialVersionUID = 1L;

	private List<History> history_list;

	public List<History> getHistory_list() {
		return history_list;
	}

	public void setHistory_list(List<History> history_list) {
		this.history_list = history_list;
	}

	public static class History {

		/**
		 * A keyword as sent before; it can be passed back as the key argument of
		 * RequestData.getSearch.
		 */
		private String keywords;

		public String getKeywords() {
			return keywords;
		}

		public void setKeywords(String keywords) {
			this.keywords = keywords;
		}
	}
}
