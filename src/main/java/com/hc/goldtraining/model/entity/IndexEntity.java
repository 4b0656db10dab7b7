package com.hc.goldtraining.model.entity;

import java.util.List;

/**
 * Answer of "index": banners and one page of courses. The fields are public because views read them directly.
 */
public class IndexEntity extends NewsClearEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Same item type as StartEntity.banner, so each entry has img_url, id and url.
	 */
	public List<StartEntity.Banners> banner;
	/**
	 * Null when the key is absent, whether read directly or via getList.
	 */
	public List<Course> list;

	public List<StartEntity.Banners> getBanner() {
		return banner;
	}

	public void setBanner(List<StartEntity.Banners> banner) {
		this.banner = banner;
	}

	public List<Course> getList() {
		return list;
	}

	public void setList(List<Course> list) {
		this.list = list;
	}
}
