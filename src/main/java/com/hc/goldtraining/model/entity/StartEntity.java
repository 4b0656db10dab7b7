/*
 * Answer to RequestData.getIndexStartData holding one banner. The nested Banners type is also the
 * banner element type of IndexEntity.
 */
package com.hc.goldtraining.model.entity;

import java.io.Serializable;

/**
 * Answer of "start": the welcome banner.
 */
public class StartEntity extends NewsClearEntity {

	private static final long serialVersionUID = 1L;

	private Banners banner;

	public Banners getBanner() {
		return banner;
	}

	public void setBanner(Banners banner) {
		this.banner = banner;
	}

	/**
	 * Serializable like the outer answer, so serializing a StartEntity that has a banner set does
	 * not fail on this field.
	 */
	public static class Banners implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * May be relative; ImageUtils.checkImgUrl completes it.
		 */
		private String img_url;
		private String id;
		private String url;

		public String getImg_url() {
			return img_url;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
