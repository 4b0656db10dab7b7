/*
 * Resolves image paths from the server into full addresses.
 */
package com.hc.goldtraining.utils.util;

import com.hc.goldtraining.common.Constants;

public class ImageUtils {

	/**
	 * 补全图片地址：完整的http/https地址原样返回，相对路径拼接服务器地址
	 */
	public static String checkImgUrl(String url) {
		// Null and empty input are returned unchanged rather than becoming SERVER_URL alone.
		if (url == null || url.length() == 0) {
			return url;
		}
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		String path = url;
		// Every leading slash is removed so the separator at the end of SERVER_URL is not doubled;
		// e.g. "//img/a.png" becomes SERVER_URL + "img/a.png".
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		return Constants.SERVER_URL + path;
	}
}
