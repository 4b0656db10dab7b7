/*
 * Fetches the app config for an about screen. loadData sends the request, and on success parses
 * the JSON into an AboutEntity on the main thread. The entity goes to the AboutActView only when
 * its sts field is "1".
 */
package com.hc.goldtraining.presenter.activitypresenter;

import android.content.Context;

import com.hc.goldtraining.model.entity.AboutEntity;
import com.hc.goldtraining.model.nets.FastJsonTools;
import com.hc.goldtraining.model.nets.OnRequestListener;
import com.hc.goldtraining.model.nets.RequestData;
import com.hc.goldtraining.presenter.BasePresenter;
import com.hc.goldtraining.view.fragment.interfaces.AboutActView;

public class AboutActPresenter extends BasePresenter<Object> {
	/**
	 * Shadows the inherited mRequest, so the base field stays unused here.
	 */
	private RequestData mRequest;
	private AboutEntity mEntity;
	
	public AboutActPresenter(Context context) {
		this.mContext = context;
	}
	
	public void loadData(){
		mRequest = new RequestData(mContext);
		mRequest.getConfig(new OnRequestListener() {
			
			@Override
			public void onSuccess(final String jsonString) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Parse and cast errors are caught and printed, so a bad response leaves
						// the view unchanged.
						try {
							mEntity = FastJsonTools.getBean(jsonString, AboutEntity.class);
							if(mEntity != null && mEntity.getSts().equals("1")){
								((AboutActView) mBaseView).showPageData(mEntity);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			
			// Failures are dropped, and the view gets no callback.
			@Override
			public void onFailed(String errMsg) {
				
				
			}
		});
	}
}
