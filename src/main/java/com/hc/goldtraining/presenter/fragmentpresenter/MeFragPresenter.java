/*
 * Fetches the signed-in user's profile for a MeFragView when a stored token exists. loadData reads
 * the token through Constants and requests the user info with it. On the main thread it parses the
 * reply into a Login kept in localUser, and only a result whose sts is "1" is shown.
 */
package com.hc.goldtraining.presenter.fragmentpresenter;

import android.content.Context;

import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.entity.Login;
import com.hc.goldtraining.model.nets.FastJsonTools;
import com.hc.goldtraining.model.nets.OnRequestListener;
import com.hc.goldtraining.model.nets.RequestData;
import com.hc.goldtraining.presenter.BasePresenter;
import com.hc.goldtraining.view.fragment.interfaces.MeFragView;

/**
 * 我的
 * @ClassName: MeFragPresenter 
 */
public class MeFragPresenter extends BasePresenter<Object> {
	
	
	
	private RequestData mRequest;
	private Login localUser = null;
	
	
	
	public MeFragPresenter (Context context) {
		super();
		this.mContext = context;
	}

	/**
	 * 请求网络数据
	 */
	public void loadData() {
	     String token=Constants.getToken(mContext);
	     // With an empty token no request is made and the view is left unchanged.
	     if(!token.equals("")){
			mRequest = new RequestData(mContext);
			mRequest.getUserInfo(token,  new OnRequestListener() {
						@Override
						public void onSuccess(final String jsonString) {
							mHandler.post(new Runnable() {  
								  
								// 进入UI线程
								public void run() {
									try {
										localUser = FastJsonTools.getBean(
											jsonString, Login.class);	
										// localUser is overwritten by every parsed reply,
										// including replies that are not shown.
										if (localUser!= null
											&& localUser.getSts().equals("1")) {
											((MeFragView) mBaseView) 
												.showPageData(localUser);
									}
									} catch (Exception e) {
										// Parse or view errors are only printed; no toast or
										// loading change follows.
										e.printStackTrace();
									}

								}
							});
						}

						// Failures are ignored, so the view keeps whatever it showed before.
						@Override
						public void onFailed(final String errMsg) {
						}
					});
	    
	  }

	}

}
