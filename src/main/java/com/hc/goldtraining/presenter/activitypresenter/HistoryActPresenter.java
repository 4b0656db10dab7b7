/*
 * Fetches the signed-in user's viewing history with the stored token, parses the JSON reply into a
 * HistoryEntity and hands its list to the HistoryActivity view. Both request callbacks post their
 * work through mHandler, and the success, rejected-reply, parse-error and failure paths all end by
 * hiding the loading indicator.
 */
package com.hc.goldtraining.presenter.activitypresenter;

import android.content.Context;

import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.entity.HistoryEntity;
import com.hc.goldtraining.model.nets.FastJsonTools;
import com.hc.goldtraining.model.nets.OnRequestListener;
import com.hc.goldtraining.model.nets.RequestData;
import com.hc.goldtraining.presenter.BasePresenter;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.view.activity.HistoryActivity;

public class HistoryActPresenter extends BasePresenter<Object> {
	
	/**
	 * Last parsed reply, replaced on each successful response.
	 */
	private HistoryEntity mEntity;
	
	private RequestData mRequest;
	
	public HistoryActPresenter(Context context) {
		mContext = context;
	}

	//请求用户数据
	public void loadData() {
		
		mRequest = new RequestData(mContext);
		// The callbacks cast mBaseView to HistoryActivity, so this presenter is meant to be
		// attached to that activity.
		mRequest.getScanHistory(Constants.getToken(mContext), new OnRequestListener() {
			
			@Override
			public void onSuccess(final String jsonString) {
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						try {
							mEntity = FastJsonTools.getBean(jsonString, HistoryEntity.class);
							// Only a status of "1" shows the list; any other status toasts the
							// server's msg.
							if (mEntity != null && mEntity.getSts().equals("1")) {
								((HistoryActivity)mBaseView).showPageData(mEntity.getList());
							} else {
								ToastUtils.showMessage(mContext, mEntity.getMsg());
							}
						} catch (Exception e) {
							e.printStackTrace();
							// A parse failure shows the same empty-history hint as a request
							// failure.
							ToastUtils.showMessage(mContext, "暂无观看记录，马上去学习");
						}
						
						((HistoryActivity)mBaseView).hideLoading();
					}
				});
			}
			
			@Override
			public void onFailed(String errMsg) {
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						((HistoryActivity)mBaseView).hideLoading();
						ToastUtils.showMessage(mContext, "暂无观看记录，马上去学习");
					}
				});
			}
		});
	}
}
