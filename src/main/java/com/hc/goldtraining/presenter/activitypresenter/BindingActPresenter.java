/*
 * Drives a phone-binding screen in two steps. sendCode validates the phone, saves it to
 * preferences and requests a verification code. loadData validates the phone and code, then
 * requests the bind with the stored openid. Every outcome, validation errors included, reaches the
 * BindingView on the main thread through mHandler. A response whose sts is "1" goes to
 * showCodeData or showPageData; anything else goes to showErrTips with the server message or a
 * fixed retry text. attachView must be called first, since each callback casts mBaseView.
 */
package com.hc.goldtraining.presenter.activitypresenter;

import android.content.Context;

import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.entity.NewsClearEntity;
import com.hc.goldtraining.model.nets.FastJsonTools;
import com.hc.goldtraining.model.nets.OnRequestListener;
import com.hc.goldtraining.model.nets.RequestData;
import com.hc.goldtraining.presenter.BasePresenter;
import com.hc.goldtraining.utils.util.PreferencesUtil;
import com.hc.goldtraining.view.fragment.interfaces.BindingView;

public class BindingActPresenter extends BasePresenter<Object> {

	private RequestData mRequest;
	private NewsClearEntity mCode;
	private NewsClearEntity mBind;

	public BindingActPresenter(Context context) {
		this.mContext = context;
	};

	public void sendCode(String phone) {
		// Only the length is checked, so any 11 characters pass, while a 10-digit number falls to
		// the else branch and shows the wrong-number tip.
		if (!phone.equals("") && phone.length() == 11) {
			// The number is saved before the request goes out, so it stays stored even if sending
			// the code fails.
			PreferencesUtil.putString(Constants.Preferences.User, mContext, "phone",
					phone);
			mRequest = new RequestData(mContext);
			mRequest.getCode(phone, Constants.getToken(mContext), "1",
					new OnRequestListener() {

						@Override
						public void onSuccess(final String jsonString) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									mCode = FastJsonTools.getBean(jsonString,
											NewsClearEntity.class);
									// A null parse result falls back to a fixed retry message,
									// because there is no server msg to show.
									if (mCode != null
											&& mCode.getSts().equals("1")) {
										// 成功
										((BindingView) mBaseView)
												.showCodeData(mCode);
									} else {
										((BindingView) mBaseView)
												.showErrTips(mCode != null ? mCode.getMsg() : "验证码发送失败，请重试!");
									}
								}
							});
						}

						@Override
						public void onFailed(String errMsg) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									((BindingView) mBaseView)
											.showErrTips("验证码发送失败，请重试!");									
								}
							});
						}
					});
		} else {
			// Posted rather than called directly, so validation tips reach the view on the main
			// thread like the network results do.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					((BindingView) mBaseView)
							.showErrTips("请输入正确的手机号!");				
				}
			});
		}
	}

	public void loadData(final String phone,String code) {
		if (!phone.equals("") && phone.length() == 11) {
			if (code.equals("")) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						((BindingView) mBaseView)
								.showErrTips("请输入验证码!");									
					}
				});				
			} else {
				mRequest = new RequestData(mContext);
				// The bind request sends the openid from Constants along with the phone and code,
				// not the token used when sending the code.
				mRequest.getBind(phone, code, Constants.getOpenid(mContext) , new OnRequestListener() {
					
					@Override
					public void onSuccess(final String jsonString) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								mBind = FastJsonTools.getBean(jsonString, NewsClearEntity.class);
								if(mBind != null && mBind.getSts().equals("1")){
									((BindingView) mBaseView).showPageData(mBind);
								}else {	
									((BindingView) mBaseView).showErrTips(mBind != null ? mBind.getMsg() : "手机号绑定失败，请重试!");					
								}
							}
						});
					}
					
					@Override
					public void onFailed(String errMsg) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								((BindingView) mBaseView).showErrTips("手机号绑定失败，请重试!");					
							}
						});
					}
				});
			}
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					((BindingView) mBaseView).showErrTips("请输入正确的手机号!");					
				}
			});			
		}
	}
}
