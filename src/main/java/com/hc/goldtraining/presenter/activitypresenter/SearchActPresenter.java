/*
 * Drives the search screen: it loads the user's past searches, runs a keyword search from the
 * first page, and fetches further result pages. mPage holds the current page number and totalpage
 * the page count from the last successful reply; searchData resets the page, and loadNextPage
 * requests only while the current page is below that count. Every request needs a non-empty stored
 * token. Without one, history and next-page loading are skipped and a fresh search shows a login
 * hint. Replies are handled on mHandler and passed to the SearchActView.
 */
package com.hc.goldtraining.presenter.activitypresenter;

import android.content.Context;

import com.hc.goldtraining.GTApplication;
import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.entity.Search;
import com.hc.goldtraining.model.entity.SearchEntity;
import com.hc.goldtraining.model.entity.SearchHistory;
import com.hc.goldtraining.model.nets.FastJsonTools;
import com.hc.goldtraining.model.nets.OnRequestListener;
import com.hc.goldtraining.model.nets.Page;
import com.hc.goldtraining.model.nets.RequestData;
import com.hc.goldtraining.presenter.BasePresenter;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.view.activity.SearchActivity;
import com.hc.goldtraining.view.fragment.interfaces.SearchActView;

import java.util.ArrayList;
import java.util.List;

public class SearchActPresenter extends BasePresenter<Object> {
	
	private Page mPage = new Page();
	/**
	 * Page count from the last successful search reply. It is 0 until one arrives, which keeps
	 * loadNextPage from requesting.
	 */
	private int totalpage = 0;
	
	private RequestData mRequest;
	private GTApplication mApplication;
	
	public SearchActPresenter(Context context) {
		mContext = context;
		// The context must be a SearchActivity whose Application is a GTApplication; checkEntity
		// reads the logged-in user from it.
		mApplication = (GTApplication) ((SearchActivity)context).getApplication();
	}

	//请求用户数据
	public void loadData() {
		String token = Constants.getToken(mContext);
		// Without a token there is no history request and no message to the user.
		if(!token.equals("")) {
			mRequest = new RequestData(mContext);
			mRequest.getSearchHistory(token, new OnRequestListener() {
				
				@Override
				public void onSuccess(final String jsonString) {
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							try {
								SearchHistory resultEntity = FastJsonTools.getBean(jsonString, SearchHistory.class);
								// Only status "1" shows history; other statuses and request
								// failures leave the screen unchanged.
								if (resultEntity != null && resultEntity.getSts().equals("1")) {
									((SearchActView)mBaseView).showHistory(resultEntity);
								} 
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
				
				@Override
				public void onFailed(String errMsg) {
					mHandler.post(new Runnable() {

						@Override
						public void run() {
						}
					});
				}
			});
		}
	}
	
	//请求搜索数据
	public void searchData(final String key) {
		
		String token = Constants.getToken(mContext);
		if(token.equals("")) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					((SearchActView)mBaseView).hideLoading();
					ToastUtils.showMessage(mContext, "登录后才能搜索哦~");
				}
			});
		} else {
			// A new search starts at the first page.
			mPage.resetPage();
			mRequest = new RequestData(mContext);
			mRequest.getSearch(key, token, mPage.getPageNo() + "", new OnRequestListener() {
				
				@Override
				public void onSuccess(final String jsonString) {
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							try {
								SearchEntity resultEntity = FastJsonTools.getBean(jsonString, SearchEntity.class);
								if (resultEntity != null && resultEntity.getSts().equals("1")) {
									// The reply's page field, parsed as a decimal string, becomes
									// totalpage. Example: "3" lets loadNextPage fetch until mPage
									// reaches 3. A non-numeric value throws and is caught below,
									// leaving the previous count, and loading is still hidden
									// afterwards.
									totalpage = Integer.parseInt(resultEntity.getPage());
									((SearchActView)mBaseView).showSearchResult(resultEntity);
								} else {
									ToastUtils.showMessage(mContext, resultEntity.getMsg());
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							((SearchActView)mBaseView).hideLoading();
						}
					});
				}
				
				@Override
				public void onFailed(String errMsg) {
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							((SearchActView)mBaseView).hideLoading();
						}
					});
				}
			});
		}	
	}
	
	public void loadNextPage(final String key) {
		// Example: with totalpage 3 and the current page 2, the page advances to 3 and is
		// requested; at page 3 only the no-more-data hint shows. The page number advances before
		// the request and stays advanced if the request fails.
		if(mPage.getPageNo() < totalpage) {
			mPage.setPageNo(mPage.getPageNo() + 1);
			
			String token = Constants.getToken(mContext);
			if(!token.equals("")) {
				mRequest = new RequestData(mContext);
				mRequest.getSearch(key, token, mPage.getPageNo() + "", new OnRequestListener() {
					
					@Override
					public void onSuccess(final String jsonString) {
						mHandler.post(new Runnable() {
							
							@Override
							public void run() {
								try {
									SearchEntity resultEntity = FastJsonTools.getBean(jsonString, SearchEntity.class);
									// Unlike the first page, a missing list counts as a rejected
									// reply here, and results pass through checkEntity before
									// being appended.
									if (resultEntity != null && resultEntity.getList() != null && resultEntity.getSts().equals("1")) {
										totalpage = Integer.parseInt(resultEntity.getPage());
										
										((SearchActView)mBaseView).showNextPage(checkEntity(resultEntity.getList()));
									} else {
										ToastUtils.showMessage(mContext, resultEntity.getMsg());
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}
					
					@Override
					public void onFailed(String errMsg) {
						mHandler.post(new Runnable() {

							@Override
							public void run() {
								// A failed request is reported the same way as reaching the last
								// page.
								ToastUtils.showMessage(mContext, "没有更多数据了");
							}
						});
					}
				});
			}

		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					ToastUtils.showMessage(mContext, "没有更多数据了");
				}
			});
		}
	}
	
	// 非会员只保留 pay_type 为 "2" 的条目
	private List<Search> checkEntity(List<Search> list) {
		// A null list yields an empty list. Filtering applies when no user is logged in as well as
		// when the user's vip value is "2"; otherwise the list is returned unchanged. Example:
		// items with pay_type "1", "2", "2" reduce to the two "2" items for a logged-out user.
		List<Search> look = new ArrayList<Search>();
		if(list != null) {
			if(mApplication.getmUser() == null 
					|| mApplication.getmUser().getUserinfo().getVip().equals("2")) {
				for(int i = 0; i < list.size(); i++) {
					if(list.get(i).getPay_type().equals("2")) {
						look.add(list.get(i));
					}
				}
				
				return look;
			} else {
				return list;
			}
		} else {
			return look;
		}
	}
}
