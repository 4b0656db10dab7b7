/*
 * Reads the app's version name and starts a direct phone call.
 */
package com.hc.goldtraining.utils.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class SystenUtil {

	/**
	 * 版本名称，获取失败返回""
	 */
	public static String getAppVersion(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 拨打电话
	 */
	public static void callPhone(Context context, String phone) {
		// ACTION_CALL dials without showing the dialer screen and needs the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
		// otherwise startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
