/*
 * Answer to RequestData.getConfig: the status fields of NewsClearEntity plus a phone number.
 */
package com.hc.goldtraining.model.entity;

/**
 * Answer of "config".
 */
public class AboutEntity extends NewsClearEntity {

	private static final long serialVersionUID = 1L;

	private String phone_call;

	public String getPhone_call() {
		return phone_call;
	}

	public void setPhone_call(String phone_call) {
		this.phone_call = phone_call;
	}
}
