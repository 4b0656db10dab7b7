/*
 * Loads, pages and clears the user's message list for a NewsFragView, and requests new messages.
 * loadData needs a stored token: without one it shows the cached NewsEntity and hides loading.
 * With a token it requests the current page and, on the main thread, replaces mEntity or appends
 * to it according to load_type, which refreshData and loadMoreData set. clearNews asks the server
 * to delete messages and clears the view on success. Callbacks are posted to mHandler, and the
 * failure paths of loadData re-show mEntity so the cached list stays on screen.
 */
package com.hc.goldtraining.presenter.fragmentpresenter;

import android.content.Context;

import com.hc.goldtraining.R;
import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.entity.NewsClearEntity;
import com.hc.goldtraining.model.entity.NewsEntity;
import com.hc.goldtraining.model.nets.FastJsonTools;
import com.hc.goldtraining.model.nets.OnRequestListener;
import com.hc.goldtraining.model.nets.Page;
import com.hc.goldtraining.model.nets.RequestData;
import com.hc.goldtraining.presenter.BasePresenter;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.view.fragment.interfaces.NewsFragView;

import java.util.List;

/**
 * 消息
 * @ClassName: NewsFragPresenter 
 */
public class NewsFragPresenter extends BasePresenter<Object>{
	
	private RequestData mRequest;
	/**
	 * Starts as an empty NewsEntity, so the no-token and failure paths have something to show.
	 */
	private NewsEntity mEntity = new NewsEntity();// 解析数据的类
	private Page mPage = new Page(); // 数据请求的页码

	public NewsFragPresenter(Context context) {
		super();
		this.mContext = context;
	}
	
	/**
	 * 请求网络数据
	 */
	public void loadData() {
	     String token=Constants.getToken(mContext);
	     // Without a token, the cached entity (empty until a page is loaded) is shown and loading
	     // is hidden, and no request is sent.
	     if(token.equals("")){
	    	 ((NewsFragView) mBaseView).showPageData(mEntity);
	    	 ((NewsFragView) mBaseView).hideLoading();
	     }else{
			mRequest = new RequestData(mContext);
			// The token and the page number, as a string, both go with the request.
			mRequest.getMyMessage(token, mPage.getPageNo() + "", new OnRequestListener() {
						@Override
						public void onSuccess(final String jsonString) {
							mHandler.post(new Runnable() {  
								  
								// 进入UI线程
								public void run() {
									try {
										NewsEntity resultEntity = FastJsonTools.getBean(
											jsonString, NewsEntity.class);	
										if (resultEntity!= null
											&& resultEntity.getSts().equals("1")) {
											((NewsFragView) mBaseView) 
													.hideLoading();
											
											switch (load_type) {
											case 1:  // 加载中
												
												mEntity = resultEntity;
												((NewsFragView) mBaseView).showPageData(mEntity);
												// hasNext is true only for a full page of 10 system
												// messages; a null list, or e.g. 4 items, sets it
												// false.
												if (resultEntity.getSystem_list() != null
														&& resultEntity.getSystem_list().size()==10) {
													
													hasNext = true;
												}else{
													hasNext = false;
												}
												break;
											case 2:  // 刷新
												mEntity = resultEntity;
												((NewsFragView) mBaseView).showPageData(mEntity);
												break;
											case 3:  // 下一页
												// An empty or missing next page shows the no-more
												// toast, keeps the cached list and closes load-more.
												if (mEntity != null
											    && resultEntity.getSystem_list() != null	
												&& resultEntity.getSystem_list().size() > 0) {
													// Items are added to mEntity's own list, so e.g. 10
													// cached messages plus 3 new ones leaves 13 shown.
													List<NewsEntity.Messages> mList=mEntity.getSystem_list();
													for (int i = 0; i < resultEntity
															.getSystem_list().size(); i++)
														mList.add(resultEntity
																.getSystem_list().get(i));
													mEntity.setSystem_list(mList);
													((NewsFragView) mBaseView).showPageData(mEntity);
												}else{
													((NewsFragView) mBaseView).showPageData(mEntity);
													ToastUtils.showMessage(mContext, mContext.getString(R.string.loading_net_nomore));
												}
												break;
											}
											
										} else {
											((NewsFragView) mBaseView).showPageData(mEntity);
											((NewsFragView) mBaseView).hideLoading();
											// A reply with any other sts still re-shows the cached
											// mEntity before toasting the server's msg.
											ToastUtils.showMessage(mContext, resultEntity.getMsg());
										}
									} catch (Exception e) {
										((NewsFragView) mBaseView).hideLoading();
										// Only hideLoading runs on this path and the stack trace
										// is printed; no toast is shown.
										e.printStackTrace();
									}

								}
							});
						}
						@Override
						public void onFailed(final String errMsg) {
							mHandler.post(new Runnable() {  
							  
								// 进入UI线程
							 public void run() {
								 // A failed next page moves the counter back to the page shown.
								 if (load_type == 3) {
									 mPage.setPageNo(mPage.getPageNo() - 1);
								 }
								 ((NewsFragView) mBaseView).showPageData(mEntity);
								 ((NewsFragView) mBaseView).hideLoading();
								 ToastUtils.showMessage(mContext, mContext.getString(R.string.loading_fail));
							 }
							});
						}
			});	    
	  }
	}
	
	/**
     * 清理消息
     * 
     */
	public void clearNews(){
		String token=Constants.getToken(mContext);
		// With an empty token clearNews does nothing.
		if(!token.equals("")){
			mRequest = new RequestData(mContext);
			mRequest.getMyMessageDel(token,new OnRequestListener() {
				@Override
				public void onSuccess(final String jsonString) {
				mHandler.post(new Runnable() {  
					  
					// 进入UI线程
					public void run() {
						try {
							  NewsClearEntity entity=FastJsonTools.getBean(jsonString, NewsClearEntity.class);
							  // Both outcomes show the server's own message; success also empties the list.
							  if(entity!=null&&entity.getSts().equals("1")){
								  ((NewsFragView) mBaseView).clearData();
								  ToastUtils.showMessage(mContext, entity.getMsg());
							  }else{	  
								  ToastUtils.showMessage(mContext, entity.getMsg());
							  } 		  
						} catch (Exception e) {
							e.printStackTrace();
							// Any exception while parsing or updating the view, including a reply
							// that parses to null, ends here with the fixed failure toast.
							ToastUtils.showMessage(mContext, "清理失败");
						}

					  }
					});
			   }
				@Override
				public void onFailed(final String errMsg) {
					mHandler.post(new Runnable() {  
						
						// 进入UI线程
					 public void run() {   // 清理消息 
				      
				     // A network failure shows the same fixed text and leaves the list untouched.
				     ToastUtils.showMessage(mContext, "清理失败");
					 
					 }
					});
				}
		    });
			
		}	
	}
	
	/**
	 * 获取消息
	 */
	public void getNewMessage(){	
			mRequest = new RequestData(mContext);
			mRequest.getMessage("", new OnRequestListener() {
				@Override
				public void onSuccess(final String jsonString) {
				mHandler.post(new Runnable() {  
					  
					// 进入UI线程
					public void run() {
						// The reply is parsed on the main thread, and parsing errors are only
						// printed.
						try {
							  NewsClearEntity entity=FastJsonTools.getBean(jsonString, NewsClearEntity.class);
							  if(entity!=null&&entity.getSts().equals("1")){
							
							  }	  
						} catch (Exception e) {
							e.printStackTrace();
						}

					  }
					});
			   }
				
				// Failures are ignored.
				@Override
				public void onFailed(final String errMsg) {
					
				}
		    });			
	}
	
	/**
	 * 刷新数据
	 * 
	 */
	public void refreshData() {
		// load_type 2 makes the response replace mEntity rather than append to it.
		load_type = 2;
		// A refresh asks for the first page again.
		mPage.resetPage();
		loadData();
	}

	/**
	 * 下一页数据
	 * 
	 */
	public void loadMoreData() {
		load_type = 3;
		// The counter is advanced before the request, so loadData asks for the next page, and
		// load_type 3 appends it.
		mPage.setPageNo(mPage.getPageNo() + 1);
		loadData();
	}	
}
