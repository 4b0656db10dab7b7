/*
 * Receives the WeChat SDK's authorization response and turns it into an app login through three
 * chained network requests. onResp checks the result code and the returned state, then exchanges
 * the token for an access token; mHandler parses each reply on the main thread and starts the next
 * step, from access token to user profile to the app's own login call. The access token, profile
 * and login data are kept in fields and serialized into the User preferences once the final login
 * parses. Each failed request or failed parse posts message 4, which shows a failure toast and
 * finishes the activity.
 */
package com.hc.goldtraining.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.entity.AccessToken;
import com.hc.goldtraining.model.entity.Login;
import com.hc.goldtraining.model.entity.WechatUserInfo;
import com.hc.goldtraining.model.nets.FastJsonTools;
import com.hc.goldtraining.model.nets.OnRequestListener;
import com.hc.goldtraining.model.nets.RequestData;
import com.hc.goldtraining.utils.util.ObjectUtils;
import com.hc.goldtraining.utils.util.PreferencesUtil;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.utils.viewutils.loading.CommonLoadingProgress;
import com.hc.goldtraining.view.activity.BindingPhoneActivity;
import com.hc.goldtraining.view.fragment.MeFragment;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Suppresses the lint warning about anonymous Handler subclasses that hold a reference to the
 * activity.
 */
@SuppressLint("HandlerLeak")
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private String result;
    /**
     * SDK handle created in onCreate; onNewIntent reuses it, so it relies on onCreate having run
     * first.
     */
    private IWXAPI api;
    private RequestData mRequest;

    /**
     * Access token parsed in step 0; getUser reads it, and step 2 serializes it into preferences.
     */
    private AccessToken mEntity = null;
    /**
     * WeChat profile parsed in step 1; step 2 serializes it alongside the login result.
     */
    private WechatUserInfo userinfo = null;
    /**
     * Progress dialog created only when the returned state matches; it is dismissed after a
     * successful login or in case 4.
     */
    private CommonLoadingProgress mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequest = new RequestData(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Hands the launching intent to the SDK, which calls back onReq or onResp on this
        // activity.
        api.handleIntent(getIntent(), this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when this activity instance is reused for a new
        // response.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    @Override
    public void onReq(BaseReq arg0) {

    }
    @Override
    public void onResp(BaseResp resp) {
        // Every branch except a matched ERR_OK finishes the activity at once; a match keeps it
        // open until the request chain ends.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                result = "登录拒绝";
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                result = "登录取消";
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                System.out.println("成功");
                // The successful response is cast to SendAuth.Resp to read its state and token.
                SendAuth.Resp response = (SendAuth.Resp) resp;
                System.out.println(response.state);
                // The state must match the uuid MeFragment put in the request; on a mismatch
                // the activity closes without logging in.
                if (response.state != null && response.state.equals(MeFragment.uuid)) {
                    mLoading = new CommonLoadingProgress(this);
                    mLoading.showProgressDialog("授权中...");
                    // This token goes to getAccessToken, whose JSON reply starts the handler chain
                    // at step 0.
                    String token = response.token;
                    mRequest.getAccessToken(token, new OnRequestListener() {
                        @Override
                        public void onSuccess(String jsonString) {
                            // Network callbacks post to mHandler so parsing, preference writes and
                            // UI work run on the main thread.
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = jsonString;
                            mHandler.sendMessage(msg);
                        }
                        @Override
                        public void onFailed(String errMsg) {
                            mHandler.sendEmptyMessage(4);
                        }
                    });
                    result = "登录成功!";
                } else {
                    finish();
                }
                break;
            default:
                result = "登录返回";
                finish();
                break;
        }

    }

    /**
     * Created during construction on the main thread; message codes 0, 1 and 2 are the steps of
     * the login chain and 4 is the failure path.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    String resp = (String) msg.obj;
                    try {
                        // Step 0: a parsed AccessToken leads to getUser; a null parse starts no
                        // further request.
                        mEntity = FastJsonTools.getBean(resp, AccessToken.class);
                        if (mEntity != null) {
                            getUser(mEntity);
                        }
                    } catch (Exception e) {
                        // A parse exception takes the same failure path as a network error.
                        mHandler.sendEmptyMessage(4);
                    }
                    break;
                case 1:
                    String userStr = (String) msg.obj;
                    try {
                        userinfo = FastJsonTools.getBean(userStr, WechatUserInfo.class);
                        if (userinfo != null) {
                            // The openid is saved as soon as the profile parses, before the app
                            // login is attempted.
                            PreferencesUtil.putString(Constants.Preferences.User, WXEntryActivity.this, "openid", userinfo.getOpenid());
                            login(userinfo);
                        }
                    } catch (Exception e) {
                        mHandler.sendEmptyMessage(4);
                    }
                    break;
                case 2:
                    String loginStr = (String) msg.obj;
                    try {
                        Login logininfo = FastJsonTools.getBean(loginStr, Login.class);
                        if (logininfo != null) {
                            // Step 2: the objects from steps 0 and 1 are serialized with
                            // ObjectUtils and stored as strings under User, next to the login
                            // data.
                            String accesstoken = ObjectUtils.serialize(mEntity);
                            PreferencesUtil.putString(Constants.Preferences.User, WXEntryActivity.this, "accesstoken", accesstoken);
                            String wechatuser = ObjectUtils.serialize(userinfo);
                            PreferencesUtil.putString(Constants.Preferences.User, WXEntryActivity.this, "userinfo", wechatuser);
                            String loginS = ObjectUtils.serialize(logininfo);
                            PreferencesUtil.putString(Constants.Preferences.User, WXEntryActivity.this, "UserInfo", loginS);
                            // Stores a logined flag of 1 together with the login token and sts
                            // value under the User preferences.
                            PreferencesUtil.putString(Constants.Preferences.User, WXEntryActivity.this, "logined", "1");
                            PreferencesUtil.putString(Constants.Preferences.User, WXEntryActivity.this, "token", logininfo.getToken());
                            PreferencesUtil.putString(Constants.Preferences.User, WXEntryActivity.this, "suth",logininfo.getSts());
                            // An sts of 9 with isbind still at its default of 0 opens
                            // BindingPhoneActivity; for example sts 9 with no stored isbind
                            // launches it, while sts 1 does not. The activity finishes either way.
                            if(logininfo.getSts().equals("9") && PreferencesUtil.getString(Constants.Preferences.User, WXEntryActivity.this, "isbind", "0").equals("0")){
                                startActivity(new Intent(WXEntryActivity.this, BindingPhoneActivity.class));
                            }
                            mLoading.dismissProgressDialog();
                            finish();
                        }
                    } catch (Exception e) {
                        mHandler.sendEmptyMessage(4);
                    }
                    break;
                // Case 4 shows a toast, hides the dialog and closes the activity.
                // mLoading is set only once state matched, so a failure posted earlier would throw
                // here.
                case 4:
                    ToastUtils.showMessage(WXEntryActivity.this, "登录失败");
                    if(mLoading.isShowing()){
                        mLoading.dismissProgressDialog();
                    }
                    finish();
                    break;
            }
        }
    };
    /**
     * Separate handler: a message whose what is 1 shows its object's text in a long toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Toast.makeText(WXEntryActivity.this, "返回值:" + msg.obj.toString(),
                        Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Step 2 request: sends the parsed WeChat profile fields to mRequest.getWecharOauth; the reply
     * comes back as message 2 and a failure as message 4.
     */
    protected void login(WechatUserInfo userinfo) {
        mRequest.getWecharOauth(userinfo.getOpenid(), userinfo.getNickname(), userinfo.getSex(),
                userinfo.getProvince(), userinfo.getCity(), userinfo.getCountry(),
                userinfo.getHeadimgurl(), userinfo.getUnionid(), new OnRequestListener() {
                    @Override
                    public void onSuccess(String jsonString) {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = jsonString;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        mHandler.sendEmptyMessage(4);
                    }
                });
    }
    /**
     * Step 1 request: fetches the profile using the access token and openid from step 0; the reply
     * arrives as message 1 and a failure as message 4.
     */
    private void getUser(AccessToken mEntity) {
        mRequest.getUserInfo(mEntity.getAccess_token(), mEntity.getOpenid(), new OnRequestListener() {
                    @Override
                    public void onSuccess(String jsonString) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = jsonString;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        mHandler.sendEmptyMessage(4);
                    }
                });
    }
}
