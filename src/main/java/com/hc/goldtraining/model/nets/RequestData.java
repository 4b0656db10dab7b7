/*
 * Client for the app's server API and for the WeChat OAuth endpoints. Each public method names one
 * endpoint and its parameters. Server calls go through post, which form-encodes the parameters and
 * targets SERVER_URL plus "api/" plus the name; the two WeChat calls build a query string and go
 * through get. Both paths end in execute, which queues the HTTP work on the static pool, reads the
 * body with read and then calls the listener. An instance only holds the WeChat base address taken
 * from resources, so every instance shares the same pool.
 */
package com.hc.goldtraining.model.nets;

import android.content.Context;

import com.hc.goldtraining.R;
import com.hc.goldtraining.common.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Server calls. Each call runs on a shared worker pool and reports exactly once to its listener,
 * on that worker thread: onSuccess(body) for HTTP 200, otherwise onFailed with a non-null message.
 */
public class RequestData {

	/**
	 * App id and secret, sent URL-encoded in the WeChat code exchange of getAccessToken.
	 */
	private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
	private static final String WX_APP_SECRET = "WX_APP_SECRET_PLACEHOLDER";
	/**
	 * In milliseconds. It applies separately to connecting and to each blocking read, so a slow
	 * response can take longer than 15 seconds in total.
	 */
	private static final int TIMEOUT = 15000;
	private static final String CHARSET = "UTF-8";

	/**
	 * A cached pool creates a new thread when none is idle, so calls run in parallel and their
	 * listeners can fire in any order.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private String wechatUrl;

	/**
	 * The resource value is joined directly with paths such as "userinfo", so it must end with a
	 * slash.
	 */
	public RequestData(Context context) {
		wechatUrl = context.getString(R.string.wechat_api_url);
	}

	// 启动页
	public void getIndexStartData(OnRequestListener l) {
		// With no pairs the body is empty; it is still sent as a POST with a zero length.
		post("start", l);
	}

	// 首页
	public void getIndexData(String page, OnRequestListener l) {
		post("index", l, "page", page);
	}

	// 课程分类
	public void getCategoryList(String page, OnRequestListener l) {
		post("category", l, "page", page);
	}

	// 分类下的课程
	public void getCourseList(String cate_id, String keywords, String page, OnRequestListener l) {
		post("course_list", l, "cate_id", cate_id, "keywords", keywords, "page", page);
	}

	// 课程详情
	public void getDetail(String id, String token, OnRequestListener l) {
		post("detail", l, "id", id, "token", token);
	}

	// 发表评论
	public void getCommentADD(String id, String content, String token, OnRequestListener l) {
		post("comment_add", l, "id", id, "content", content, "token", token);
	}

	// 更多评论
	public void getCommentMore(String id, String page, OnRequestListener l) {
		post("comment_more", l, "id", id, "page", page);
	}

	// 删除评论
	public void getCommentDel(String id, String token, OnRequestListener l) {
		post("comment_del", l, "id", id, "token", token);
	}

	// 点赞
	public void getEnjoy(String id, String token, OnRequestListener l) {
		post("enjoy", l, "id", id, "token", token);
	}

	// 搜索
	public void getSearch(String key, String token, String page, OnRequestListener l) {
		post("search", l, "keywords", key, "token", token, "page", page);
	}

	// 搜索历史
	public void getSearchHistory(String token, OnRequestListener l) {
		post("search_history", l, "token", token);
	}

	// 观看历史
	public void getScanHistory(String token, OnRequestListener l) {
		post("scan_history", l, "token", token);
	}

	// 我的消息
	public void getMyMessage(String token, String page, OnRequestListener l) {
		post("message", l, "token", token, "page", page);
	}

	// 清理消息
	public void getMyMessageDel(String token, OnRequestListener l) {
		post("message_del", l, "token", token);
	}

	// 获取消息
	public void getMessage(String str, OnRequestListener l) {
		post("get_message", l, "str", str);
	}

	// 用户信息
	public void getUserInfo(String token, OnRequestListener l) {
		// Posts to the app server. The overload taking access_token and openid queries WeChat
		// instead.
		post("user_info", l, "token", token);
	}

	// 关于我们
	public void getConfig(OnRequestListener l) {
		post("config", l);
	}

	// 意见反馈
	public void getSuggest(String token, String content, OnRequestListener l) {
		post("suggest", l, "token", token, "content", content);
	}

	// 发送验证码
	public void getCode(String phone, String token, String type, OnRequestListener l) {
		post("code", l, "phone", phone, "token", token, "type", type);
	}

	// 绑定手机号
	public void getBind(String phone, String code, String openid, OnRequestListener l) {
		post("bind", l, "phone", phone, "code", code, "openid", openid);
	}

	// 微信登录
	public void getWecharOauth(String openid, String nickname, String sex, String province,
			String city, String country, String headimgurl, String unionid, OnRequestListener l) {
		post("wechat_login", l, "openid", openid, "nickname", nickname, "sex", sex,
				"province", province, "city", city, "country", country,
				"headimgurl", headimgurl, "unionid", unionid);
	}

	// 微信授权：用code换取access_token
	public void getAccessToken(String code, OnRequestListener l) {
		get(wechatUrl + "oauth2/access_token?appid=" + encode(WX_APP_ID)
				+ "&secret=" + encode(WX_APP_SECRET) + "&code=" + encode(code)
				+ "&grant_type=authorization_code", l);
	}

	// 微信用户信息
	public void getUserInfo(String access_token, String openid, OnRequestListener l) {
		get(wechatUrl + "userinfo?access_token=" + encode(access_token)
				+ "&openid=" + encode(openid), l);
	}

	/**
	 * POSTs the name/value pairs, form url-encoded, to Constants.SERVER_URL + "api/" + name.
	 */
	private void post(String name, OnRequestListener l, String... keyValuePairs) {
		// Pairs are read two at a time, and a trailing key with no value is dropped; e.g.
		// ("a","1","b") yields "a=1".
		StringBuilder body = new StringBuilder();
		for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(encode(keyValuePairs[i])).append('=').append(encode(keyValuePairs[i + 1]));
		}
		// If SERVER_URL is still "", the address has no protocol, so new URL throws and the
		// listener gets onFailed.
		execute(Constants.SERVER_URL + "api/" + name, body.toString(), l);
	}

	private void get(String url, OnRequestListener l) {
		// A null body is what tells execute to send a GET.
		execute(url, null, l);
	}

	private void execute(final String url, final String body, final OnRequestListener l) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String result;
				int code;
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					conn.setUseCaches(false);
					if (body != null) {
						// The byte count, not body.length(), sets the fixed length: one CJK
						// character is 1 char but 3 UTF-8 bytes.
						byte[] data = body.getBytes(CHARSET);
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=UTF-8");
						// Streams exactly that many bytes without buffering or chunking; writing a
						// different count fails the request.
						conn.setFixedLengthStreamingMode(data.length);
						OutputStream out = conn.getOutputStream();
						try {
							out.write(data);
						} finally {
							out.close();
						}
					} else {
						conn.setRequestMethod("GET");
					}
					code = conn.getResponseCode();
					// Only a 200 body is read; any other status leaves result null.
					result = code == HttpURLConnection.HTTP_OK ? read(conn.getInputStream()) : null;
				} catch (Exception e) {
					// IOException (no connection, timeout...) or a runtime failure of the stack
					e.printStackTrace();
					l.onFailed("网络连接失败");
					// Without this return, code and result would not be definitely assigned below,
					// and the code would not compile.
					return;
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				// Callbacks run after disconnect and outside the try, so an exception thrown by
				// onSuccess is not turned into an onFailed call. For example, status 500 gives the
				// server-error message ending in 500.
				if (code != HttpURLConnection.HTTP_OK) {
					l.onFailed("服务器错误" + code);
				} else {
					l.onSuccess(result);
				}
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			// Decoding once, after all bytes are collected, keeps intact a multibyte character
			// that is split across two 4096-byte reads.
			return bos.toString(CHARSET);
		} finally {
			in.close();
		}
	}

	private static String encode(String value) {
		try {
			// Null becomes an empty value. URLEncoder writes spaces as '+', which form decoding
			// reads back as spaces. UTF-8 is always available in Java, so the catch is not reached
			// in practice.
			return URLEncoder.encode(value == null ? "" : value, CHARSET);
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
