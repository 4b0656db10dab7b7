// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), which no registry serves: it plays the WeChat app for login.
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
}
