/*
 * Demo refresh listener: each pull-down or load-more creates a Handler, posts an empty message
 * delayed by 5000 ms, and when it arrives reports completion to the layout with result code 0.
 */
package com.hc.goldtraining.utils.viewutils.pullableview;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 示例监听器：5秒后结束下拉刷新或上拉加载
 */
@SuppressLint("HandlerLeak")
public class MyListener implements PullToRefreshLayout.OnRefreshListener {

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// 下拉刷新操作
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 千万别忘了告诉控件刷新完毕了哦！
				pullToRefreshLayout.refreshFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 5000);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		// 加载操作
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 千万别忘了告诉控件加载完毕了哦！
				pullToRefreshLayout.loadmoreFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 5000);
	}

}
