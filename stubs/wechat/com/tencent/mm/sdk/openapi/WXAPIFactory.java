// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), which no registry serves: it plays the WeChat app for login.
// The "WeChat app" counts as installed when package com.tencent.mm is; an auth request starts the app's
// wxapi.WXEntryActivity with the request's state and a fresh one-time code ACCOUNT:NONCE, where ACCOUNT is this
// device's WeChat account (made once), which the stub server's OAuth turns into an openid.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

public class WXAPIFactory {

	public static final String EXTRA_ERR_CODE = "_wxapi_errcode";
	public static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";
	public static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";

	/**
	 * appId and checkSignature are ignored here, unlike the SDK, which binds the API to appId.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApi(context);
	}

	private static class WXApi implements IWXAPI {
		private final Context mContext;

		WXApi(Context context) {
			mContext = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			try {
				mContext.getPackageManager().getPackageInfo("com.tencent.mm", 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		@Override
		public boolean sendReq(BaseReq req) {
			// Only SendAuth.Req is handled; the SDK also sends other requests, such as
			// SendMessageToWX.
			if (!(req instanceof SendAuth.Req) || !isWXAppInstalled()) {
				return false;
			}
			SharedPreferences sp = mContext.getSharedPreferences("wx_stub", Context.MODE_PRIVATE);
			String account = sp.getString("account", null);
			if (account == null) {
				account = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
				sp.edit().putString("account", account).commit();
			}
			Intent intent = new Intent();
			intent.setClassName(mContext.getPackageName(), mContext.getPackageName() + ".wxapi.WXEntryActivity");
			intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
			intent.putExtra(EXTRA_CODE, account + ":" + UUID.randomUUID());
			if (!(mContext instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			mContext.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_STATE)) {
				return false;
			}
			SendAuth.Resp resp = new SendAuth.Resp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			resp.state = intent.getStringExtra(EXTRA_STATE);
			resp.token = intent.getStringExtra(EXTRA_CODE);
			handler.onResp(resp);
			return true;
		}
	}
}
