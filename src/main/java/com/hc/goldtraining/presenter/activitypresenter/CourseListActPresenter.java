/*
 * Loads, refreshes and pages a course list for a category, all sharing one Page counter. loadData
 * requests the current page, refreshData resets the counter first, and loadMoreData advances it by
 * one before requesting. Responses are parsed into CourseListEntity on the main thread and passed
 * to CourseActView only when the list is present and sts is "1". Failures toast the error message,
 * or a fixed text when it is empty. Pages from loadMoreData are filtered through checkEntity
 * according to the logged-in user.
 */
package com.hc.goldtraining.presenter.activitypresenter;

import android.content.Context;

import com.hc.goldtraining.GTApplication;
import com.hc.goldtraining.model.entity.CourseEntity;
import com.hc.goldtraining.model.entity.CourseListEntity;
import com.hc.goldtraining.model.nets.FastJsonTools;
import com.hc.goldtraining.model.nets.OnRequestListener;
import com.hc.goldtraining.model.nets.Page;
import com.hc.goldtraining.model.nets.RequestData;
import com.hc.goldtraining.presenter.BasePresenter;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.view.activity.CourseListActivity;
import com.hc.goldtraining.view.fragment.interfaces.CourseActView;

import java.util.ArrayList;
import java.util.List;

public class CourseListActPresenter extends BasePresenter<Object> {
	private Page mPage = new Page();
	private GTApplication mApplication;
	
	public CourseListActPresenter(Context context) {
		this.mContext = context;
		// Casting the context to CourseListActivity means this presenter must be built with that
		// activity.
		mApplication = (GTApplication) ((CourseListActivity)context).getApplication();
	}
  
	public void loadData(String cate_id,String keywords){
		RequestData rd = new RequestData(mContext);
		// The second query argument is always sent as an empty string.
		rd.getCourseList(cate_id,"", mPage.getPageNo()+"", new OnRequestListener() {
			
			@Override
			public void onSuccess(final String jsonString) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						CourseListEntity resultEntity = FastJsonTools.getBean(jsonString, CourseListEntity.class);
						if(resultEntity != null && resultEntity.getList() != null && resultEntity.getSts().equals("1")){
							// Only a complete, successful response hides the loading view, so a
							// failure leaves it showing.
							int size = resultEntity.getList().size();
							((CourseActView)mBaseView).showPageData(resultEntity,size);
							((CourseActView)mBaseView).hideLoading();
						}
					}
				});
			}
			
			@Override
			public void onFailed(final String errMsg) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if(errMsg.equals("")){
							ToastUtils.showMessage(mContext, "加载失败");
						} else {
							ToastUtils.showMessage(mContext, errMsg);
						}	
					}
				});
			}
		});
	}
	
	public void refreshData(String cate_id){
		// The counter is reset before the request, so a later loadMoreData continues from the
		// first page even if this refresh fails.
		mPage.resetPage();
		RequestData rd = new RequestData(mContext);
		rd.getCourseList(cate_id,"", mPage.getPageNo()+"", new OnRequestListener() {
			
			@Override
			public void onSuccess(final String jsonString) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						CourseListEntity resultEntity = FastJsonTools.getBean(jsonString, CourseListEntity.class);
						if(resultEntity != null && resultEntity.getList() != null && resultEntity.getSts().equals("1")){
							int size = resultEntity.getList().size();
							((CourseActView)mBaseView).showRefreshData(resultEntity,size);
						}
					}
				});
			}
			
			@Override
			public void onFailed(final String errMsg) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if(errMsg.equals("")){
							ToastUtils.showMessage(mContext, "刷新失败");	
						} else {
							ToastUtils.showMessage(mContext, errMsg);	
						}
					}
				});
			}
		});
	}
	
	public void loadMoreData(String cate_id){
		// The counter advances before the request and onFailed leaves it advanced, so the next
		// call asks for the page after.
		mPage.setPageNo(mPage.getPageNo()+1);
		RequestData rd = new RequestData(mContext);
		rd.getCourseList(cate_id,"", mPage.getPageNo()+"", new OnRequestListener() {
			
			@Override
			public void onSuccess(final String jsonString) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						CourseListEntity resultEntity = FastJsonTools.getBean(jsonString, CourseListEntity.class);
						if(resultEntity != null && resultEntity.getList() != null && resultEntity.getSts().equals("1")){
							// size comes from the unfiltered list, so it can exceed what
							// checkEntity returns; for example, 10 fetched and 4 kept still passes
							// size 10.
							int size = resultEntity.getList().size();
							((CourseActView)mBaseView).showNextData(checkEntity(resultEntity.getList()),size);
						}
					}
				});
			}
			
			@Override
			public void onFailed(final String errMsg) {
				mHandler.post(new Runnable() {
					@Override
					public void run() { 
						if(errMsg.equals("")){
							ToastUtils.showMessage(mContext, "加载失败");
						} else {
							ToastUtils.showMessage(mContext, errMsg);
						}	
					}
				});
			}
		});
	}
	

    /**
     * With a null list it returns an empty list, and for a logged-in user whose vip is not "2" it
     * returns the list unchanged. Otherwise only courses whose pay_type is "2" are kept; for
     * example, pay types 1, 2, 2 yield two entries.
     */
    private List<CourseEntity> checkEntity(List<CourseEntity> list) {
		List<CourseEntity> look = new ArrayList<CourseEntity>(); 
		if(list != null){
			// The null check short-circuits, so getUserinfo is only called when a user is set.
			if(mApplication.getmUser() == null || mApplication.getmUser().getUserinfo().getVip().equals("2")){
				for (int i = 0, size = list.size(); i < size; i++) {
                   if(list.get(i).getPay_type().equals("2")){
						look.add(list.get(i));
					}
				}
                return look;
			}
			return list;
		}
		return look;
	}
}
