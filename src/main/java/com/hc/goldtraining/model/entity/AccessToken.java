/*
 * Plain JSON holder for the token answer of the WeChat code exchange made by
 * RequestData.getAccessToken.
 */
package com.hc.goldtraining.model.entity;

import java.io.Serializable;

/**
 * WeChat OAuth access token.
 */
public class AccessToken implements Serializable {

	private static final long serialVersionUID = 1L;

	private String access_token;
	/**
	 * Kept as text exactly as received; convert it before doing any time arithmetic with it.
	 */
	private String expires_in;
	private String refresh_token;
	/**
	 * Together with access_token, this is what RequestData's two-argument getUserInfo takes to
	 * fetch a WechatUserInfo.
	 */
	private String openid;
	private String scope;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}
}
