/*
 * Loads the course category list page by page for a CourseFragView and hands results back on the
 * main thread. Three entry points share one Page counter: loadData requests the current page,
 * loadRefresh resets it first, and loadMoreData advances it first and moves it back on failure.
 * Each request's callbacks are posted to mHandler and parsed into a CategoryEntity there. Only a
 * non-null result whose sts is "1" reaches the view, through showPageData, showRefreshData or
 * showNextData respectively. Failures show a toast with the error text, or a fixed fallback when
 * that text is empty.
 */
package com.hc.goldtraining.presenter.fragmentpresenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hc.goldtraining.model.entity.CategoryEntity;
import com.hc.goldtraining.model.nets.FastJsonTools;
import com.hc.goldtraining.model.nets.OnRequestListener;
import com.hc.goldtraining.model.nets.Page;
import com.hc.goldtraining.model.nets.RequestData;
import com.hc.goldtraining.presenter.BasePresenter;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.view.fragment.interfaces.CourseFragView;

/**
 * 课程分类
 */
public class CourseFragPresenter extends BasePresenter<Object> {

	/**
	 * Page number sent with every request. loadMoreData advances it and loadRefresh resets it,
	 * so loadData resends whatever page is current.
	 */
	private Page mPage = new Page(); // 数据请求的页码
	/**
	 * Bound to the main Looper, so every callback posted through it runs on the UI thread, where
	 * the view and the toasts are touched.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper());

	public CourseFragPresenter(Context context) {
		// mContext is used both to build each RequestData and to show toasts.
		mContext = context;
	}

	/**
	 * 请求网络数据
	 */
	public void loadData() {
		RequestData rd = new RequestData(mContext);
		// The page number goes out as a decimal string, e.g. page 3 is sent as "3".
		rd.getCategoryList(mPage.getPageNo() + "",
				new OnRequestListener() {
					@Override
					public void onSuccess(final String jsonString) {
						mHandler.post(new Runnable() {  
							  
							// 进入UI线程
							public void run() {
								CategoryEntity resultEntity = FastJsonTools.getBean(jsonString, CategoryEntity.class);							
								// A result with any other sts, or one that parses to null, is
								// dropped silently: the view is not updated and the loading
								// indicator is left as it is.
								if (resultEntity != null
										&& resultEntity.getSts().equals("1")) {
									((CourseFragView) mBaseView)
											.showPageData(resultEntity);
									((CourseFragView) mBaseView)
											.hideLoading();
								}
							}
						});
					}

					@Override
					public void onFailed(final String errMsg) {
						mHandler.post(new Runnable() {
		
							@Override
							public void run() {
								
							
								// An empty error message falls back to the fixed failure text;
								// otherwise the message received is shown as it is.
								if (errMsg.equals("")) {
									ToastUtils.showMessage(mContext, "加载失败");
								} else {
									ToastUtils.showMessage(mContext, errMsg);
								}
								
							}
							
						});
					}
				});
	}
	
	// 刷新
	public void loadRefresh() {
		// Resetting before the request is built makes the refresh ask for the reset page number,
		// and it also restarts paging for later loadMoreData calls.
		mPage.resetPage();
		RequestData rd = new RequestData(mContext);
		rd.getCategoryList(mPage.getPageNo() + "",
				new OnRequestListener() {
					@Override
					public void onSuccess(final String jsonString) {
						mHandler.post(new Runnable() {  
							  
							// 进入UI线程
							public void run() {
								CategoryEntity resultEntity = FastJsonTools.getBean(jsonString, CategoryEntity.class);							
								if (resultEntity != null
										&& resultEntity.getSts().equals("1")) {
									((CourseFragView) mBaseView)
											.showRefreshData(resultEntity);
								}
							}
						});
					}

					@Override
					public void onFailed(final String errMsg) {
						mHandler.post(new Runnable() {
		
							@Override
							public void run() {
								
							
								if (errMsg.equals("")) {
									ToastUtils.showMessage(mContext, "刷新失败");
								} else {
									ToastUtils.showMessage(mContext, errMsg);
								}
								 
							}
							
						});
					}
				});
	}
	
	// 加载更多
	public void loadMoreData() {
		// The page is advanced before the request, so the call asks for the following page, e.g.
		// page 1 becomes 2. A failed request moves the counter back.
		mPage.setPageNo(mPage.getPageNo() + 1);
		RequestData rd = new RequestData(mContext);
		rd.getCategoryList(mPage.getPageNo() + "",
				new OnRequestListener() {
					@Override
					public void onSuccess(final String jsonString) {
						mHandler.post(new Runnable() {  
							  
							// 进入UI线程
							public void run() {
								CategoryEntity resultEntity = FastJsonTools.getBean(jsonString, CategoryEntity.class);							
								// A good next page goes to showNextData; unlike loadData, neither
								// this path nor the refresh path calls hideLoading.
								if (resultEntity != null
										&& resultEntity.getSts().equals("1")) {
									((CourseFragView) mBaseView)
											.showNextData(resultEntity);
								}
							}
						});
					}

					@Override
					public void onFailed(final String errMsg) {
						mHandler.post(new Runnable() {
		
							@Override
							public void run() {
								
							
								// This runs on the UI thread and undoes the advance, so a retry
								// asks for the same page: page 2 fails, the counter returns to 1,
								// and the next call asks for 2 again.
								mPage.setPageNo(mPage.getPageNo() - 1);
								if (errMsg.equals("")) {
									ToastUtils.showMessage(mContext, "加载失败");
								} else {
									ToastUtils.showMessage(mContext, errMsg);
								}
								 
							}
							
						});
					}
				});
	}
	
	
}
