/*
 * Drives the home screen's paged data for an IndexFragView, parsing responses into IndexEntity and
 * keeping the merged result in mEntity. refreshData and loadMoreData set load_type and adjust the
 * Page counter before calling loadData, which reads both when the response comes back. A direct
 * loadData call uses whatever load_type was last set. Callbacks are posted to mHandler, so
 * parsing, view updates and toasts happen there. First loads and refreshes replace mEntity, next
 * pages append their courses to it, and hasNext is set only on the first-load path.
 */
package com.hc.goldtraining.presenter.fragmentpresenter;

import android.content.Context;

import com.hc.goldtraining.R;
import com.hc.goldtraining.model.entity.Course;
import com.hc.goldtraining.model.entity.IndexEntity;
import com.hc.goldtraining.model.nets.FastJsonTools;
import com.hc.goldtraining.model.nets.OnRequestListener;
import com.hc.goldtraining.model.nets.Page;
import com.hc.goldtraining.model.nets.RequestData;
import com.hc.goldtraining.presenter.BasePresenter;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.view.fragment.interfaces.IndexFragView;

import java.util.List;

/**
 * 首页
 * @ClassName: IndexFragPresenter 
 */
public class IndexFragPresenter extends BasePresenter<Object> {
	
	/**
	 * Page number for the request. refreshData resets it and loadMoreData advances it before
	 * calling loadData; a failed next page moves it back.
	 */
	private Page mPage = new Page(); //数据请求的页码
	/**
	 * Replaced by a new RequestData on every loadData call.
	 */
	private RequestData mRequest;
	/**
	 * Holds everything shown so far. Load types 1 and 2 replace it with the fresh result, and load
	 * type 3 adds the new courses to this object's list.
	 */
	private IndexEntity mEntity=new IndexEntity();//解析数据的类

	public IndexFragPresenter(Context context) {
		super();
		this.mContext = context;
	}

	/**
	 * 请求网络数据
	 */
	public void loadData() {
	
			mRequest = new RequestData(mContext);
			mRequest.getIndexData(mPage.getPageNo() + "",
					new OnRequestListener() {
						@Override
						public void onSuccess(final String jsonString) {
							mHandler.post(new Runnable() {  
								  
								// 进入UI线程
								public void run() {
									try {
										IndexEntity resultEntity = FastJsonTools.getBean(jsonString, IndexEntity.class);							
										if (resultEntity != null
												&& resultEntity.getSts().equals("1")) {
											((IndexFragView) mBaseView)
													.hideLoading();
											// load_type is read when the response is handled, not
											// when the request starts, so a refreshData or
											// loadMoreData call made in between changes how this
											// response is treated.
											switch (load_type) {
											case 1: // 首次加载
												mEntity = resultEntity;
												((IndexFragView) mBaseView)
														.showPageData(mEntity);
												// A page of exactly 10 courses is taken to mean more
												// may follow: 10 items sets hasNext true, and 7
												// items sets it false.
												if (resultEntity.getList()
														.size() == 10)
													hasNext = true;
												else
													hasNext = false;
												break;
											case 2: // 刷新
												mEntity = resultEntity;
												((IndexFragView) mBaseView)
														.showPageData(mEntity);
												break;
											case 3: // 下一页
												// An empty or missing next page shows the no-more
												// toast, keeps the data already shown and closes load-more.
												if (mEntity != null
														&& resultEntity
																.getList() != null
														&& resultEntity.getList()
																.size() > 0) {
													// Appends into mEntity's existing list object, so
													// the shown list grows in place; e.g. 10 cached
													// courses plus 10 new ones gives 20 passed to
													// showPageData.
													List<Course> mList = mEntity
															.getList();
													for (int i = 0; i < resultEntity
															.getList().size(); i++)
														mList.add(resultEntity
																.getList().get(i));
													mEntity.setList(mList);
													((IndexFragView) mBaseView)
															.showPageData(mEntity);
												} else {
													((IndexFragView) mBaseView)
															.showPageData(mEntity);
													ToastUtils
															.showMessage(
																	mContext,
																	mContext.getString(R.string.loading_net_nomore));
												}
												break;
											}
										} else {
											((IndexFragView) mBaseView)
													.hideLoading();
											// A response whose sts is not "1" shows the entity's
											// own msg as the toast.
											ToastUtils.showMessage(mContext,
													resultEntity.getMsg());
										}
									} catch (Exception e) {
										// Any exception while parsing or showing still hides the
										// loading indicator and tells the user.
										e.printStackTrace();
										((IndexFragView) mBaseView)
										.hideLoading();
										ToastUtils.showMessage(mContext,
												mContext.getString(R.string.loading_fail));
									}

								}
							});
						}

						@Override
						public void onFailed(final String errMsg) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									// A failed next page moves the counter back to the page shown.
									if (load_type == 3) {
										mPage.setPageNo(mPage.getPageNo() - 1);
									}

									// hideLoading and the toast are posted once more to mHandler,
									// so they run in a later main-thread message after the counter
									// has been moved back.
									mHandler.post(new Runnable() {
										public void run() {

											((IndexFragView) mBaseView)
													.hideLoading();
											ToastUtils
													.showMessage(
															mContext,
															mContext.getString(R.string.loading_fail));
										}
									});

								}
							});
						}
					});

	}
	
	/**
	 * 刷新数据
	 * 
	 */
	public void refreshData() {
		// load_type must be set before loadData so that the response replaces mEntity instead of
		// appending to it.
		load_type = 2;
		mPage.resetPage();
		loadData();
	}

	/**
	 * 下一页数据
	 * 
	 */
	public void loadMoreData() {
		load_type = 3;
		// The counter advances before the request, so page n becomes n+1; the failure path in
		// loadData undoes this only while load_type is still 3.
		mPage.setPageNo(mPage.getPageNo() + 1);
		loadData();
	}


}
