/*
 * Base class for the presenters that follow. It holds the attached view, the context and a
 * main-looper handler, along with paging fields that subclasses may use. It also has helpers that
 * show a title, wire a return button that finishes the hosting activity, and show or hide a
 * loading layout.
 */
package com.hc.goldtraining.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hc.goldtraining.model.nets.RequestData;
import com.hc.goldtraining.view.base.BaseActivity;

public class BasePresenter<V> {
	public V mBaseView;
	public Context mContext;
	public RequestData mRequest;
	public int load_type = 1;
	public Boolean hasNext = true;//表示存在下一页
	/**
	 * Bound to the main looper, so network callbacks that subclasses post through it run on the UI
	 * thread.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper());
	public long firstTime = 0;
	
	public void attachView(V mView){
		mBaseView = mView;
		
	}
	/**
	 * Clears the view reference so the presenter no longer holds the view once it goes away.
	 */
	public void detachView(){
		mBaseView = null;
	}

	public void setTitle(TextView mTitle , String msg) {
		mTitle.setVisibility(View.VISIBLE);
		mTitle.setText(msg);		
	}
	
	// 设置返回按键
	public void setReturn(TextView mReturn) {
		mReturn.setVisibility(View.VISIBLE);
		mReturn.setOnClickListener(return_listener);
	}
	private View.OnClickListener return_listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The cast requires subclasses to store the hosting BaseActivity as mContext; with no
			// context the click does nothing.
			if(mContext != null){
				((BaseActivity)mContext).finish();
			}			
		}
	};
	
	public void showLoading(RelativeLayout mLoadView){
		mLoadView.setVisibility(View.VISIBLE);
	}
	public void hideLoading(RelativeLayout mLoadView){
		mLoadView.setVisibility(View.GONE);
	}
}
