// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), which no registry serves: it plays the WeChat app for login.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
}
