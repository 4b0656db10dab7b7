/*
 * Fetches the welcome screen's start data, which needs no token, and passes a status "1" reply,
 * parsed into a StartEntity, to the WelcomeActView. A request failure calls loadData again one
 * second later. This repeats until a request succeeds or mBaseView is null when the retry runs.
 * Parse errors and other statuses are not retried.
 */
package com.hc.goldtraining.presenter.activitypresenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hc.goldtraining.model.entity.StartEntity;
import com.hc.goldtraining.model.nets.FastJsonTools;
import com.hc.goldtraining.model.nets.OnRequestListener;
import com.hc.goldtraining.model.nets.RequestData;
import com.hc.goldtraining.presenter.BasePresenter;
import com.hc.goldtraining.view.fragment.interfaces.WelcomeActView;

public class WelcomeActPresenter extends BasePresenter<Object> {
	
	private StartEntity mEntity;
	
	private RequestData mRequest;
	
	/**
	 * Main-looper handler, so parsing and view updates run on the UI thread.
	 */
	private Handler mHandler;
	
	public WelcomeActPresenter(Context context) {
		mContext = context;
		
		mHandler = new Handler(Looper.getMainLooper());
	}

	//请求启动页数据，失败时重试
	public void loadData() {
		
		mRequest = new RequestData(mContext);
		mRequest.getIndexStartData(new OnRequestListener() {
			
			@Override
			public void onSuccess(final String jsonString) {
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						try {
							mEntity = FastJsonTools.getBean(jsonString, StartEntity.class);
							if (mEntity != null && mEntity.getSts().equals("1")) {
								((WelcomeActView)mBaseView).showPageData(mEntity);
							} 
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			
			@Override
			public void onFailed(String errMsg) {
				// A failure retries after a pause, for as long as the welcome screen is attached.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Checked when the delayed task runs, so a view detached during the pause
						// ends the retry chain.
						if (mBaseView != null) {
							loadData();
						}
					}
				}, 1000);
			}
		});
	}
}
