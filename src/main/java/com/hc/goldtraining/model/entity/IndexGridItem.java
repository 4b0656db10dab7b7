package com.hc.goldtraining.model.entity;

/**
 * One tab of the bottom grid (not parsed from JSON).
 */
public class IndexGridItem {

	/**
	 * Built in code, never parsed, so the names need not match JSON keys; the ints stay 0 until
	 * set.
	 */
	private int img;
	private String name;
	private int select_img;

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSelect_img() {
		return select_img;
	}

	public void setSelect_img(int select_img) {
		this.select_img = select_img;
	}
}
