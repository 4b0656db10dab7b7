// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), which no registry serves: it plays the WeChat app for login.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
