/*
 * Shared static state and preference readers: the server base address, the WeChat API handle, and
 * accessors for the saved token and openid.
 */
package com.hc.goldtraining.common;

import android.content.Context;

import com.hc.goldtraining.utils.util.PreferencesUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class Constants {

	/**
	 * 偏好设置文件，PreferencesUtil 按它选择文件
	 */
	public enum Preferences {
		Common, User, Guide
	}

	/**
	 * 微信接口，IndexActivity 注册后各界面共用
	 */
	public static IWXAPI api;

	/**
	 * 服务器地址，GTApplication 启动时从 R.string.server_url 读入
	 */
	public static String SERVER_URL = "";

	/**
	 * Returns "" rather than null when no token is saved, so callers can pass the result straight
	 * to RequestData.
	 */
	public static String getToken(Context context) {
		return PreferencesUtil.getString(Preferences.User, context, "token", "");
	}

	public static String getOpenid(Context context) {
		return PreferencesUtil.getString(Preferences.User, context, "openid", "");
	}
}
