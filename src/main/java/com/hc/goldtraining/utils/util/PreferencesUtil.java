/*
 * Wraps Android SharedPreferences so that callers pick one of three private preference files by a
 * Constants.Preferences value instead of by file name. Every read, write and listener call first
 * goes through getDefaultSharedPreferences, which maps the enum to a fixed file name and opens
 * that file in MODE_PRIVATE. Writes use commit, so each one blocks the calling thread until the
 * value is stored and then reports whether it succeeded.
 */
package com.hc.goldtraining.utils.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hc.goldtraining.common.Constants;

public class PreferencesUtil {

	/**
	 * Common, User and Guide each map to their own file name. Any enum constant without a case
	 * here reaches default and throws IllegalArgumentException, and a null argument fails in the
	 * switch itself with NullPointerException.
	 */
	public static SharedPreferences getDefaultSharedPreferences(Constants.Preferences preferences, Context context) {
		String preference;
		switch (preferences) {
		case Common:
			preference = "hc_common_preferences";
			break;
		case User:
			preference = "hc_user_preferences";
			break;
		case Guide:
			preference = "hc_guide_preferences";
			break;
		default:
			throw new IllegalArgumentException("parameter not legal:" + preferences);
		}
		return context.getSharedPreferences(preference, Context.MODE_PRIVATE);
	}

	/**
	 * Each put opens a fresh editor and commits a single key, so writing several keys means
	 * several synchronous writes. The returned boolean is commit's success flag.
	 */
	public static boolean putInt(Constants.Preferences preferences, Context context, String key, int value) {
		return getDefaultSharedPreferences(preferences, context).edit().putInt(key, value).commit();
	}

	public static boolean putFloat(Constants.Preferences preferences, Context context, String key, float value) {
		return getDefaultSharedPreferences(preferences, context).edit().putFloat(key, value).commit();
	}

	public static boolean putString(Constants.Preferences preferences, Context context, String key, String value) {
		return getDefaultSharedPreferences(preferences, context).edit().putString(key, value).commit();
	}

	public static boolean putLong(Constants.Preferences preferences, Context context, String key, long value) {
		return getDefaultSharedPreferences(preferences, context).edit().putLong(key, value).commit();
	}

	public static boolean putBoolean(Constants.Preferences preferences, Context context, String key, boolean value) {
		return getDefaultSharedPreferences(preferences, context).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Constants.Preferences preferences, Context context, String key, int defValue) {
		return getDefaultSharedPreferences(preferences, context).getInt(key, defValue);
	}
	
	/**
	 * defValue is an int that is widened to long, so a default outside the int range cannot be
	 * passed here.
	 */
	public static long getLong(Constants.Preferences preferences, Context context, String key, int defValue) {
		return getDefaultSharedPreferences(preferences, context).getLong(key, defValue);
	}

	public static String getString(Constants.Preferences preferences, Context context, String key, String defValue) {
		return getDefaultSharedPreferences(preferences, context).getString(key, defValue);
	}

	public static float getFloat(Constants.Preferences preferences, Context context, String key, float defValue) {
		return getDefaultSharedPreferences(preferences, context).getFloat(key, defValue);
	}

	public static boolean getBoolean(Constants.Preferences preferences,Context context, String key, boolean defValue) {
		return getDefaultSharedPreferences(preferences, context).getBoolean(key, defValue);
	}

	/**
	 * Removal only takes effect when it uses the same enum value and the same listener object as
	 * the registration, because both calls resolve through the file chosen by preferences.
	 */
	public static void registerOnPreferenceChangeListener(Constants.Preferences preferences, Context context,
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
		getDefaultSharedPreferences(preferences, context).registerOnSharedPreferenceChangeListener(listener);
	}

	public static void removeOnPreferenceChangeListener(Constants.Preferences preferences, Context context,
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
		getDefaultSharedPreferences(preferences, context).unregisterOnSharedPreferenceChangeListener(listener);
	}
	
	/**
	 * 清空登录信息
	 */
	public static void clearLoginUserInfo(Context context) {
		// clear removes every key in the Common file, not only login entries, so any other value
		// kept under Common is lost as well.
		getDefaultSharedPreferences(Constants.Preferences.Common, context).edit().clear().commit();
	}

}
