/*
 * Application subclass that prepares process-wide state at startup and rebuilds the logged-in user
 * from saved preferences on request.
 */
package com.hc.goldtraining;

import android.app.Application;

import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.entity.Login;
import com.hc.goldtraining.utils.util.ObjectUtils;
import com.hc.goldtraining.utils.util.PreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class GTApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Every RequestData.post address and every ImageUtils.checkImgUrl result starts with
		// SERVER_URL, so it is filled here before any screen runs.
		Constants.SERVER_URL = getString(R.string.server_url);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * 当前登录用户：登录后保存的 "UserInfo"，未登录（"logined" 不是 "1"）时为 null
	 */
	public Login getmUser() {
		// The flag is checked first, so a UserInfo value left in preferences is ignored unless
		// "logined" is exactly "1".
		if (!PreferencesUtil.getString(Constants.Preferences.User, this, "logined", "0").equals("1")) {
			return null;
		}
		String userStr = PreferencesUtil.getString(Constants.Preferences.User, this, "UserInfo", "");
		try {
			// An empty value returns null without decoding. A bad or incompatible stored value
			// throws, and the catch below turns that into null.
			return userStr.equals("") ? null : (Login) ObjectUtils.deSerialization(userStr);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
