package com.hc.goldtraining.model.nets;

/**
 * Page number of a paged request, starting at 1.
 */
public class Page {

	/**
	 * setPageNo stores any value unchecked; resetPage restores 1 for a fresh load.
	 */
	private int pageNo = 1;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void resetPage() {
		pageNo = 1;
	}
}
