/*
 * Login answer holding the token and a nested user record. GTApplication.getmUser rebuilds a Login
 * from a Base64 serialized copy kept in preferences.
 */
package com.hc.goldtraining.model.entity;

import java.io.Serializable;

/**
 * Answer of "user_info" and "wechat_login"; userinfo.vip "1" VIP, "2" not.
 */
public class Login extends NewsClearEntity {

	private static final long serialVersionUID = 1L;

	private String token;
	private UserInfo userinfo;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public UserInfo getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(UserInfo userinfo) {
		this.userinfo = userinfo;
	}

	/**
	 * Must stay Serializable with an unchanged serialVersionUID. getmUser reads the whole Login
	 * back with ObjectUtils.deSerialization and returns null if that read fails.
	 */
	public static class UserInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * This is text, so compare it as a string, e.g. "1".equals(getVip()).
		 */
		private String vip;
		private String nickname;
		private String headimgurl;
		private String phone;

		public String getVip() {
			return vip;
		}

		public void setVip(String vip) {
			this.vip = vip;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getHeadimgurl() {
			return headimgurl;
		}

		public void setHeadimgurl(String headimgurl) {
			this.headimgurl = headimgurl;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}
	}
}
