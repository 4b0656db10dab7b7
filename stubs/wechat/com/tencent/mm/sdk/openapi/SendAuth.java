// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), which no registry serves: it plays the WeChat app for login.
package com.tencent.mm.sdk.openapi;

public final class SendAuth {

	public static class Req extends BaseReq {
		public String scope;
		public String state;
	}

	public static class Resp extends BaseResp {
		public String state;
		/** 一次性授权码 */
		public String token;
	}
}
