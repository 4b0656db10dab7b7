/*
 * Backs a course detail screen. It loads the detail, adds and deletes comments, pages through more
 * comments and sends a like. Each is a RequestData call whose callback is posted to the main
 * thread before it touches CourseInfoView or shows a toast. Most calls need a non-empty token from
 * Constants: sendComment, delComment and sendThumb return silently without one, while loadData
 * shows a login prompt. mPage keeps the comment page number across loadNextPage calls.
 */
package com.hc.goldtraining.presenter.activitypresenter;

import android.content.Context;

import com.hc.goldtraining.R;
import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.entity.CommentMore;
import com.hc.goldtraining.model.entity.CommentSubmit;
import com.hc.goldtraining.model.entity.CourseInfoEntity;
import com.hc.goldtraining.model.entity.NewsClearEntity;
import com.hc.goldtraining.model.nets.FastJsonTools;
import com.hc.goldtraining.model.nets.OnRequestListener;
import com.hc.goldtraining.model.nets.Page;
import com.hc.goldtraining.model.nets.RequestData;
import com.hc.goldtraining.presenter.BasePresenter;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.view.fragment.interfaces.CourseInfoView;

public class CourseInfoActPresenter extends BasePresenter<Object>{
	private RequestData mRequest;
	/**
	 * Starts as an empty entity and is replaced only by a response whose sts is "1", so a failed
	 * reload keeps the last good data.
	 */
	private CourseInfoEntity mEntity = new CourseInfoEntity();
	/**
	 * Used only by loadNextPage; nothing in this class resets it.
	 */
	private Page mPage = new Page();
	
	public CourseInfoActPresenter(Context context) {
		this.mContext = context;		
	}
	
	public void loadData(final String id){
		final String token = Constants.getToken(mContext);
		// An empty token means no request is sent; only the login prompt is posted to the main
		// thread.
		if(token.equals("")){
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					ToastUtils.showMessage(mContext, "登录后才能观看视频噢~");			
				}
			});			
		} else {
			mRequest = new RequestData(mContext);
			mRequest.getDetail(id,token, new OnRequestListener() {
				
				@Override
				public void onSuccess(final String jsonString) {
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							// Any parse or cast exception is printed and falls through, so
							// hideLoading below still runs.
							try {
								final CourseInfoEntity resultEntity = FastJsonTools.getBean(jsonString, CourseInfoEntity.class);
								if(resultEntity != null && resultEntity.getSts().equals("1")){
									mEntity = resultEntity;
									((CourseInfoView) mBaseView).showPageData(mEntity);
								}else {
									ToastUtils.showMessage(mContext, resultEntity.getMsg());				
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							((CourseInfoView) mBaseView).hideLoading();
						}
					});					
				}				
				@Override
				public void onFailed(String errMsg) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							((CourseInfoView) mBaseView).hideLoading();
							ToastUtils.showMessage(mContext, mContext.getString(R.string.loading_fail));			
						}
					});
				}
			});
		}
	}
	
	public void sendComment(String id , String content){
	    String token = Constants.getToken(mContext);
	    if(token.equals("")){
	     return;
	    }
	    // trim makes whitespace-only content count as empty, so "   " gets the empty-comment toast
	    // and sends nothing.
	    if(content.trim().equals("")){
	    	ToastUtils.showMessage(mContext, "亲，评论内容不能为空噢");			
	    } else {
	    	mRequest = new RequestData(mContext);
			mRequest.getCommentADD(id,content,token, new OnRequestListener() {
				@Override
				public void onSuccess(final String jsonString) {
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							try {
								final CommentSubmit resultEntity = FastJsonTools.getBean(jsonString, CommentSubmit.class);
								// On success the new comment returned by the server is passed to
								// addComment so the view can append it, then the server msg is
								// toasted.
								if(resultEntity != null && resultEntity.getSts().equals("1")){
								   ((CourseInfoView) mBaseView).addComment(resultEntity.getNew_comment());
								   ToastUtils.showMessage(mContext, resultEntity.getMsg());				
								} else {
									ToastUtils.showMessage(mContext, resultEntity.getMsg());				
								}
							} catch (Exception e) {
								e.printStackTrace();
								// Unlike loadData, this catch also tells the user the comment
								// failed.
								ToastUtils.showMessage(mContext, "评论失败，请重试");
							}
						}
					});					
				}				
				@Override
				public void onFailed(String errMsg) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtils.showMessage(mContext, "评论失败，请重试");
						}
					});
				}
			});
	    }
	}
	
	public void loadNextPage(String id) {
		// The page number advances before the request and moves back when the request fails.
		mPage.setPageNo(mPage.getPageNo() + 1);
		mRequest = new RequestData(mContext);
		mRequest.getCommentMore(id, mPage.getPageNo() + "", new OnRequestListener() {

			@Override
			public void onSuccess(final String jsonString) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							CommentMore resultEntity = FastJsonTools.getBean(jsonString, CommentMore.class);
							// A success without a comment list is handled like a rejection, so the
							// view receives null.
							if (resultEntity != null
									&& resultEntity.getSts().equals("1")
									&& resultEntity.getComment_list() != null) {
								((CourseInfoView) mBaseView)
										.showNextPage(resultEntity
												.getComment_list());
								ToastUtils.showMessage(mContext, resultEntity.getMsg());
							} else {
								((CourseInfoView) mBaseView).showNextPage(null);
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
						// Undoes the increment so the retry asks for the same page again; for
						// example, if page 3 fails the counter returns to 2 and the next call
						// requests 3.
						mPage.setPageNo(mPage.getPageNo() - 1);
						ToastUtils.showMessage(mContext, "加载失败，请重试");
					}
				});
			}
		});	
	}
	
	/**
	 * id is final so the success callback can pass it to showDelResult, telling the view which
	 * comment to remove.
	 */
	public void delComment(final String id){
		String token = Constants.getToken(mContext);
		if(token.equals("")){
			return;
		}
		mRequest = new RequestData(mContext);
		mRequest.getCommentDel(id, token, new OnRequestListener() {
			@Override
			public void onSuccess(final String jsonString) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							final NewsClearEntity resultEntity = FastJsonTools
									.getBean(jsonString,
											NewsClearEntity.class);
							if (resultEntity != null
									&& resultEntity.getSts().equals("1")) {
								((CourseInfoView) mBaseView).showDelResult(id);
								ToastUtils.showMessage(mContext, resultEntity.getMsg());
							} else {
								ToastUtils.showMessage(mContext, resultEntity.getMsg());								
							}
						} catch (Exception e) {
							e.printStackTrace();
							ToastUtils.showMessage(mContext, "撤销失败，请重试");
						}
					}
				});
			}

			@Override
			public void onFailed(String errMsg) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// http fail
						ToastUtils.showMessage(mContext, "撤销失败，请重试");		
					}
				});
			}
		});	
	}
	
	// 发送点赞
			public void sendThumb(String id) {
				final String token = Constants.getToken(mContext);
				if (token.equals("")) {
					return;
				}
				mRequest = new RequestData(mContext);
				mRequest.getEnjoy(id, token, new OnRequestListener() {

					@Override
					public void onSuccess(final String jsonString) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								NewsClearEntity resultEntity = FastJsonTools.getBean(
										jsonString, NewsClearEntity.class);
								if (resultEntity != null
										&& resultEntity.getSts().equals("1")) {
									//点赞
									if(resultEntity.getMsg().contains("已")){
										// Reached when the message contains "已", which is treated
										// as already liked, so only the toast shows and showThumb
										// is skipped.
										ToastUtils.showMessage(mContext, resultEntity.getMsg());										
									} else {
										((CourseInfoView)mBaseView).showThumb();
										ToastUtils.showMessage(mContext, resultEntity.getMsg());										
									}
								} else if (resultEntity != null) {
									ToastUtils.showMessage(mContext, resultEntity.getMsg());
								}
							}
						});
					}

					@Override
					public void onFailed(String errMsg) {
						// A failed like request is posted but does nothing, so the user sees no
						// feedback.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// http fail
							}
						});
					}
				});
			}
}
