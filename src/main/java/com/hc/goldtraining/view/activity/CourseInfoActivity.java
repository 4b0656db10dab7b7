/*
 * Shows one course and its comments. initData reads the course id and the source screen from the
 * intent extras, then asks CourseInfoActPresenter to load the course. The presenter answers
 * through the CourseInfoView callbacks in this class. showPageData does one of two things. It
 * shows a pay prompt, or it fills the header, picks one of three content modes from the movie url,
 * and builds the comment list with a load-more footer. Paging lives in the presenter's hasNext
 * flag, set from whether a page held exactly 10 comments. Page script can switch full-screen
 * landscape through a JavaScript bridge, with isLand and isClick holding that state.
 */
package com.hc.goldtraining.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hc.goldtraining.R;
import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.entity.CommentEntity;
import com.hc.goldtraining.model.entity.CourseInfoEntity;
import com.hc.goldtraining.model.entity.WechatUserInfo;
import com.hc.goldtraining.presenter.activitypresenter.CourseInfoActPresenter;
import com.hc.goldtraining.utils.util.BrowserJsInject;
import com.hc.goldtraining.utils.util.KeyBoardUtils;
import com.hc.goldtraining.utils.util.ObjectUtils;
import com.hc.goldtraining.utils.util.PreferencesUtil;
import com.hc.goldtraining.utils.viewutils.MyListView;
import com.hc.goldtraining.utils.viewutils.StretchScrollView;
import com.hc.goldtraining.utils.viewutils.SubmitPopWindow;
import com.hc.goldtraining.view.adapter.CommentListAdapter;
import com.hc.goldtraining.view.base.BaseActivity;
import com.hc.goldtraining.view.fragment.interfaces.CourseInfoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Silences the lint warnings for inflating with a null parent, which getLayoutId and the footer
 * code do, and for enabling JavaScript, which setWebView does.
 */
@SuppressLint({ "InflateParams", "SetJavaScriptEnabled" })
public class CourseInfoActivity extends BaseActivity implements CourseInfoView {

	@Bind(R.id.webview) WebView mWebview;
    @Bind(R.id.course_read_num) TextView mReadNum;
	@Bind(R.id.course_titlebar) RelativeLayout titleBar;
	@Bind(R.id.course_title) TextView mCourseTitle;
	@Bind(R.id.course_comment) EditText mCommentEdit;
	@Bind(R.id.comment_send) TextView mSend;
	@Bind(R.id.title_layout) LinearLayout mTitleLayout;
	@Bind(R.id.hc_title) TextView mTitle;
	@Bind(R.id.article_img) ImageView mPlaceHolder;
	@Bind(R.id.course_info_scroll) StretchScrollView mCourseInfoScroll;
	@Bind(R.id.hc_return) RelativeLayout mReturn;
	@Bind(R.id.videoView) VideoView videoView;
	@Bind(R.id.course_scrollheight) FrameLayout mScroll;
	@Bind(R.id.course_thumb) ImageView mCourseThumb;
	@Bind(R.id.return_text) TextView mReturnText;
	@Bind(R.id.course_content) WebView mCourseContent;
	@Bind(R.id.course_comment_list) MyListView mCommentList;
	@Bind(R.id.course_toplayout) FrameLayout mCourseTopLayout;
	@Bind(R.id.course_thumb_num) TextView mThumbNum;
	@Bind(R.id.courseinfo_contents) LinearLayout mContentLayout;
	@Bind(R.id.hc_returns) RelativeLayout mReturns;
	@Bind(R.id.course_tag) TextView mCourseTag;
	private TextView footer_loadmore;
	private ProgressBar footer_progress;
	private CommentListAdapter mAdapter;
	// Measured once in initView. Serves as the divisor for the title fade and as the portrait
	// height of mCourseTopLayout.
	private float mScrollHeight = 0;//下拉高度
	private SubmitPopWindow mPopDialog;//提示窗口
	private List<CommentEntity> comment_list=new ArrayList<>();//评论列表
	private CourseInfoActPresenter mPresenter;
	// Set from the extras, then replaced with the detail's id when comments arrive. Sent with each
	// load-more, comment and thumb request.
	private String id = "";//课程id
	// Replaced from the "from" extra. Only the value "welcome" changes back navigation, by opening
	// IndexActivity before finishing.
	private String from = "index";//从哪个界面跳入进来
	// The course's movie url once web mode is chosen. The chrome client passes it to
	// BrowserJsInject on each progress report.
	private String move_url = "";
	// "1" after fullScreen has requested landscape, "0" after it has returned to portrait.
	private String isLand = "0";
	// "1" for 1000 ms after entering landscape and 500 ms after leaving it. While it is "1",
	// fullscreen calls from page script are ignored.
	private String isClick = "0";
	// A detached copy of the layout, used only as the anchor view passed to
	// SubmitPopWindow.showPop.
	private View convertView;
	private myWebChromeClient xwebchromeclient;
	// inCustomView reports true while this is non-null. The back handling then hides the custom
	// view instead of leaving the page.
	private View xCustomView;
	private WebChromeClient.CustomViewCallback xCustomViewCallback;
	@Override
	public int getLayoutId() {
		// This inflation is separate from whatever view is built from the returned id. Nothing in
		// it is bound or shown. It only anchors the pay prompt.
		convertView = LayoutInflater.from(this).inflate(R.layout.act_course_info, null);
		return R.layout.act_course_info;
	}
	
	@Override
	public void initView() {
		mTitle.setVisibility(View.VISIBLE);
		mReturn.setVisibility(View.VISIBLE);
		mTitle.setText(getString(R.string.courses_info));
		mReturn .setOnClickListener(return_listener);
		mReturns .setOnClickListener(return_listener);
		mSend.setOnClickListener(send_listener);
		mCourseThumb.setOnClickListener(thumb_listener);
		mCourseInfoScroll.setStretchScrollViewListener(mScrollListener);
		// A measure spec of 0 is UNSPECIFIED with size 0, so this yields the frame's natural
		// height without any parent limit. It is read here, before layout, because the scroll
		// listener and fullScreen need it.
		mScroll.measure(0, 0);
		mScrollHeight = mScroll.getMeasuredHeight();
	}

	@Override
	public void initData() {
		// The view is attached before loadData, so the presenter's callbacks can reach this
		// activity.
		mPresenter = new CourseInfoActPresenter(this);
		mPresenter.attachView(this);
		 Bundle bundle=getIntent().getExtras();
		 id=bundle.getString("id");
		 from=bundle.getString("from");
		 mPresenter.loadData(id);
	}
	
	//显示界面数据
		@Override
		public void showPageData(CourseInfoEntity mEntity) {
			// A vip value of "0" shows the pay prompt and leaves the content hidden. A null vip,
			// or any other value, goes on to show the course.
			if(mEntity.getVip()!=null&&mEntity.getVip().equals("0")){
				//未开通VIP时显示提示对话框
				mPopDialog = new SubmitPopWindow(this, "1");
				// The dialog is shown first, and its title, message and button are set on the
				// shown window.
				mPopDialog.showPop(convertView, cancle_listener, confirm_listener);
				mPopDialog.setTitle("提示信息");
				mPopDialog.setMessage("需付费才能观看");
				mPopDialog.setConfirmBtnText("联系客服购买");
				mPopDialog.setConfirmBtnTextColor(getResources().getColor(R.color.white));
				mPopDialog.setConfirmBtnBg(R.drawable.hc_green_btn_selecter);
			}else{
				if(mEntity.getDetail()!=null){
					mContentLayout.setVisibility(View.VISIBLE);//显示内容区域
					mCourseTitle.setText(mEntity.getDetail().getTitle());
					mThumbNum.setText(mEntity.getDetail().getEnjoy());
					mReadNum.setText(mEntity.getDetail().getView());
					// An empty movie url selects text mode: the content HTML goes into
					// mCourseContent and the cover image is shown.
					if(mEntity.getDetail().getMovie_url().equals("")){
						setWebView(mCourseContent);
						// The content is wrapped in an html element with inline font, colour and
						// wrapping styles, and loaded with no base url.
						mCourseContent.loadDataWithBaseURL(null,
								"<html style=\"font-size:14px;color:#999999;line-height:1.5;padding:0px;word-wrap:break-word;font-family:Arial\">" +
										mEntity.getDetail().getContent()
										+"</html>", "text/html","UTF-8", null);
						// Returning true consumes every link tap, so the text view never navigates
						// away from the loaded content.
						mCourseContent.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(WebView view, String url) {
								return true;
							}
						});
						mWebview.setVisibility(View.GONE);
						mPlaceHolder.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(mEntity.getDetail().getPic_path(), mPlaceHolder);
					}else{
						if(mEntity.getDetail().getMovie_url().contains(".mp3")||mEntity.getDetail().getMovie_url().contains(".mp4")){
							mWebview.setVisibility(View.GONE);
							mPlaceHolder.setVisibility(View.GONE);
							videoView.setVisibility(View.VISIBLE);//显示视频播放VideoView
							videoView.setVideoPath(mEntity.getDetail().getMovie_url());//设置视频url

							videoView.setMediaController(new MediaController(this));// 使用 MediaController 作为控制条
							videoView.requestFocus();//获取焦点
							// Playback speed 1 is normal speed, set once the player is prepared.
							videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
								@Override
								public void onPrepared(MediaPlayer mediaPlayer) {
									mediaPlayer.setPlaybackSpeed(1);
								}
							});
							videoView.showContextMenu();
						}else{
							// Web mode: the page at the movie url loads in mWebview.
							// mCourseContent still gets the raw content, without the styled
							// wrapper used in text mode.
							mWebview.setVisibility(View.VISIBLE);
							mPlaceHolder.setVisibility(View.GONE);
							setWebView(mCourseContent);
							mCourseContent.loadDataWithBaseURL(null,
									mEntity.getDetail().getContent(), "text/html","UTF-8", null);
							mCourseContent.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(WebView view, String url) {
									return true;
								}
							});
							setWebView(mWebview);
							mWebview.setWebViewClient(new WebViewClient() {
								@Override
								public boolean shouldOverrideUrlLoading(WebView view, String url) {
									// Only http and https urls load in place. Any other scheme, or
									// a null url, is consumed and dropped, because the method
									// always returns true.
									String scheme = url != null ? Uri.parse(url).getScheme() : null;
									if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
										view.loadUrl(url);
									}
									return true;
								}
								@Override
                         		public void onPageFinished(WebView view, String url) {
									super.onPageFinished(view, url);
									// loadUrl runs the returned string in the page only when it is
									// a javascript: url. So the injection repeats after every
									// finished page, including pages followed by links.
									String js = BrowserJsInject.getJs(url);
									view.loadUrl(js);
								}
							});
							// The chrome client injects the same script during loading, keyed on
							// move_url, so move_url must be set before the load starts, as the
							// next lines do.
							xwebchromeclient = new myWebChromeClient();
							mWebview.setWebChromeClient(xwebchromeclient);
							move_url=mEntity.getDetail().getMovie_url();
							mWebview.loadUrl(move_url);
							// The "onClick" name is what page script calls, for example
							// onClick.fullscreen(). Renaming it here breaks those calls. Before
							// API 17 any page the view follows could reach Java through it by
							// reflection, so it is only added where @JavascriptInterface limits it.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
								mWebview.addJavascriptInterface(new JsObject(this), "onClick");
							}
						}
					}
					// "2" marks the course free (green tag) and "1" marks it VIP (red tag). Any
					// other pay type leaves the tag as the layout defines it.
					if(mEntity.getDetail().getPay_type().equals("2")){
						mCourseTag.setText("免费课程");
						mCourseTag.setTextColor(getResources().getColor(R.color.textColor_green));
						mCourseTag.setBackgroundResource(R.drawable.hc_index_cat_green);
					}else if(mEntity.getDetail().getPay_type().equals("1")){
						mCourseTag.setText("VIP课程");
						mCourseTag.setTextColor(getResources().getColor(R.color.textColor_red));
						mCourseTag.setBackgroundResource(R.drawable.hc_index_cat_red);
					}
				}
				if(mEntity.getComment_list()!=null){
					// The stored user is a serialized string, and an empty string means no one is
					// logged in.
					String userStr= PreferencesUtil.getString(Constants.Preferences.User, CourseInfoActivity.this, "userinfo","");	
					WechatUserInfo mUser=null;
					try {
						if(!userStr.equals("")){//用户已登陆
							// If deserialization fails, the stack trace is printed and mUser stays
							// null. The adapter then gets an empty nickname, the same as when no
							// one is logged in.
							mUser=(WechatUserInfo) ObjectUtils.deSerialization(userStr);
						}
					} catch (ClassNotFoundException | IOException e) {
						e.printStackTrace();
					}
					
					id=mEntity.getDetail().getId();
					comment_list = mEntity.getComment_list();
					mAdapter = new CommentListAdapter(this, comment_list,mUser != null ? mUser.getNickname() : "");
					mCommentList.setAdapter(mAdapter);
					// The footer holds the load-more text and spinner. Clicks on it go to
					// footer_listener, which reads hasNext.
					View footer = LayoutInflater.from(this).inflate(R.layout.list_footer, null);
					footer_loadmore = ((TextView) footer.findViewById(R.id.footer_loadmore));//加载更多
					footer_progress = ((ProgressBar) footer.findViewById(R.id.footer_progress));
					footer.setOnClickListener(footer_listener);
					mCommentList.addFooterView(footer);

					// The page size is taken as 10. A first page of 10 offers more, and a page of
					// 9 shows no more. A final page of exactly 10 still offers more, and the next
					// call then returns fewer or null and switches the text.
					if(mEntity.getComment_list().size()==10){
						mPresenter.hasNext=true;
						footer_loadmore.setText("加载更多");
					}else{
						mPresenter.hasNext=false;
						footer_loadmore.setText("没有更多了");
					}
				}
			}
		}
		/**设置WebView属性*/
		private void setWebView(WebView mWeb){

			WebSettings webSettings = mWeb.getSettings();
			// Applied to both content views. JavaScript, pop-up windows, DOM storage, database and
			// app cache are turned on, and file access from the page is turned off.
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setPluginState(WebSettings.PluginState.ON);
			webSettings.setUseWideViewPort(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//适应内容大小
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setAllowFileAccess(false);
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持js打开新窗口
			webSettings.setSupportZoom(true);//支持缩放
			webSettings.setTextSize(WebSettings.TextSize.NORMAL);
			// Uses any cached copy even if it has expired, and goes to the network only when
			// nothing is cached.
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			webSettings.setPluginState(WebSettings.PluginState.ON);
			webSettings.setGeolocationEnabled(true);
			webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
			webSettings.setDatabaseEnabled(true);   //开启 database storage API 功能
			// The database and the app cache both live in the app's cache directory, so clearing
			// that directory clears both.
			webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
			webSettings.setAppCacheEnabled(true);//开启 Application Caches 功能
			webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
			// Gives the app cache no practical size limit.
			webSettings.setAppCacheMaxSize(Integer.MAX_VALUE);
			mWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			mWeb.requestFocus();//触摸焦点起作用.如果不设置，则在点击网页文本输入框时，不能弹出软键盘及不响应其他的一些事件。
		}
	
		//进入全屏幕模式
		private void fullScreen() {
			DisplayMetrics dm = new DisplayMetrics();
			// Read before rotating. In portrait, widthPixels is the short side, which becomes the
			// height in landscape. On a 1080×1920 portrait screen, the top layout becomes 1080
			// tall and fills the landscape screen.
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			// Enters landscape only when the screen is portrait and isLand is "0". Every other
			// case requests portrait, including a screen already in landscape.
			if(getResources().getConfiguration().orientation
					== Configuration.ORIENTATION_PORTRAIT&&isLand.equals("0")){
				//滑动到横屏，视频大小铺满屏幕
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				isClick="1";
				isLand="1";
				mCourseTopLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth));
				// The Handler binds to the calling thread's looper, which is the UI thread because
				// the bridge call is posted with runOnUiThread. After 1000 ms the next fullscreen
				// call is accepted.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						isClick="0";
					}
				}, 1000);
			}else{
				//滑动到竖屏，视频高度变为原始高度
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// Restores the original height that initView measured.
				mCourseTopLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) mScrollHeight));
				mCourseTopLayout.refreshDrawableState();
				isClick="1";
				isLand="0";
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						isClick="0";
					}
				}, 500);
			}
		}

	  /** 退出全屏显示*/
	  private void quitFullScreen() {
		  final WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
		  // Clears only the FLAG_FULLSCREEN bit and keeps every other window flag.
		  attrs.flags &=(~ WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  getWindow().setAttributes(attrs);
		  getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	  }
	  @Override
	  public void addComment(CommentEntity item) {
		  // A null comment is ignored and the input box keeps its text.
		  if(item!=null){
			  if(mAdapter!=null){
				  // The new comment goes to the top. comment_list is the list the adapter shows,
				  // so notifyDataSetChanged is enough to redraw it.
				  comment_list.add(0, item);
				  mAdapter.notifyDataSetChanged();
				  mCommentEdit.setText("");//清空
				  
			  }else{
				  // No adapter yet means no comment list was set up when the page loaded. This
				  // builds one the same way, but with an empty nickname.
				  comment_list.add(0, item);
				  mCommentEdit.setText("");//清空
				  
				  mAdapter = new CommentListAdapter(this, comment_list,"");
				  mCommentList.setAdapter(mAdapter);
				  View footer = LayoutInflater.from(this).inflate(R.layout.list_footer, null);
				  footer_loadmore = ((TextView) footer.findViewById(R.id.footer_loadmore));//加载更多
				  footer_progress = ((ProgressBar) footer.findViewById(R.id.footer_progress));
				  footer.setOnClickListener(footer_listener);
				  mCommentList.addFooterView(footer);

				  // The list usually holds just this one comment here, so hasNext ends up false
				  // and the footer says there are no more.
				  if(comment_list.size()==10){
					  mPresenter.hasNext=true;
					  footer_loadmore.setText("加载更多");
				  }else{
					  mPresenter.hasNext=false;
					  footer_loadmore.setText("没有更多了");
				  }
			  }
		  }
	  }

	  @Override
	  public void showNextPage(List<CommentEntity> mList) {
		  // Appends the next page after the comments already shown. A null page is treated as the
		  // end of the list.
		  if(mList!=null){
			  for(int i=0;i<mList.size();i++){
				  comment_list.add(mList.get(i));
			  }
			  mAdapter.notifyDataSetChanged();
			  footer_progress.setVisibility(View.GONE);
			  if(mList.size()==10){
				  mPresenter.hasNext=true;
				  footer_loadmore.setText("加载更多");
			  }else{
				  mPresenter.hasNext=false;
				  footer_loadmore.setText("没有更多了");
			  }
		  }else{
			  footer_progress.setVisibility(View.GONE);
			  mPresenter.hasNext=false;
			  footer_loadmore.setText("没有更多了");
		  }
	  }

	  //删除评论
	  @Override
	  public void delCommentItem(String id) {
		  // Deletion happens in the presenter, and the result comes back through showDelResult.
		  mPresenter.delComment(id);
	  }

	  @Override
	  public void showDelResult(String id) {
		  // Removes each entry whose comment id equals the given id, and refreshes the adapter on
		  // every pass.
		  for(int i=0;i<comment_list.size();i++){
			  if(comment_list.get(i).getComment_id().equals(id)){
				  comment_list.remove(i);
			  }
			  mAdapter.notifyDataSetChanged();
		  }
	  }

	  //确定按钮
	  private View.OnClickListener confirm_listener = new View.OnClickListener(){
		  @Override
		  public void onClick(View v) {
			  // finish runs after starting VIPActivity, so going back from that screen does not
			  // return to this locked course.
			  mPopDialog.hidePop();
			  gotoActivity(VIPActivity.class);//进入到VIP界面
			  finish();
		  }
	  };

	  //取消按钮
	  private View.OnClickListener cancle_listener = new View.OnClickListener(){
		  @Override
		  public void onClick(View v) {
			  mPopDialog.hidePop();
			  // Cancelling closes the page, since its content was never shown.
			  finish();
		  }
	  };

	  //滚动线性布局事件监听
	  private StretchScrollView.StretchScrollViewListener mScrollListener = new StretchScrollView.StretchScrollViewListener() {
		  @Override
		  public void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt) {
			  // The title bar fades in while the header scrolls away. With a header 400 tall, t =
			  // 100 gives alpha 0.25. At t = 0 the title is transparent, cannot be clicked, and
			  // the floating back button shows. From t = 400 on, alpha stays at 1.
			  if (t < mScrollHeight) {
				  float alpha = t / mScrollHeight;
				  mTitleLayout.setVisibility(View.VISIBLE);
				  mTitleLayout.setAlpha(alpha);
				  if(alpha==0.0){
					  mTitleLayout.setClickable(false);
					  mReturns.setVisibility(View.VISIBLE);
				  }else{
					  mTitleLayout.setClickable(true);
					  mReturns.setVisibility(View.GONE);
				  }
			  } else {
				  mTitleLayout.setVisibility(View.VISIBLE);
				  mTitleLayout.setAlpha(1);
			  }
		  }
	  };

	  //加载更多 按钮
	  private View.OnClickListener footer_listener = new View.OnClickListener(){
		  @Override
		  public void onClick(View v) {
			  // With hasNext false the footer does nothing. Once a request is sent, showNextPage
			  // hides the spinner and resets the text.
			  if(mPresenter.hasNext){
				  footer_progress.setVisibility(View.VISIBLE);
				  footer_loadmore.setText("加载中");
				  mPresenter.loadNextPage(id);
			  }
		  }
	  };

	  //回复按钮
	  private View.OnClickListener send_listener = new View.OnClickListener(){
		  @Override
		  public void onClick(View v) {
			  KeyBoardUtils.closeKeybord(mCommentEdit, CourseInfoActivity.this);//关闭键盘
			  // The text is sent as typed. On success the presenter calls addComment, which clears
			  // the box.
			  mPresenter.sendComment(id, mCommentEdit.getText().toString());
		  }
	  };

	  //点赞按钮
	  private View.OnClickListener thumb_listener = new View.OnClickListener(){
		  @Override
		  public void onClick(View v) {
			  mPresenter.sendThumb(id);
		  }
	  };
	  @Override
	  public void showThumb() {
		  // Adds one to the number on screen instead of reloading it, so "12" becomes "13".
		  int num = Integer.parseInt(mThumbNum.getText().toString());
		  num +=1;
		  mThumbNum.setText(num+"");
	  }

	  public boolean inCustomView() {
        return (xCustomView != null);
    }
    
    public void hideCustomView() {
        // Hides the chrome client's custom view and forces portrait.
        xwebchromeclient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
	//返回按钮
	  private View.OnClickListener return_listener = new View.OnClickListener(){
		  @Override
		  public void onClick(View v) {
			  // The title-bar back buttons follow the same steps as the hardware back key in
			  // onKeyDown.
			  if (inCustomView()) {
				  hideCustomView();
			  } else {
				  // Loading about:blank replaces the page, which ends any media it was playing
				  // before the activity finishes.
				  mWebview.loadUrl("about:blank");
				  if(from.equals("welcome")){
					  //如果是从欢迎页面启动，则需要进入首页界面。
					  Intent i = new Intent(CourseInfoActivity.this,IndexActivity.class);
					  startActivity(i);
					  finish();
				  }else{
					  finish();
				  }
			  }
		  }
	  };


	  @Override
	  public void showLoading() {
	  }
	  @Override
	  public void hideLoading() {
	  }
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// After finishing, the method still returns false, so the default back handling runs as
    	// well. A custom view is the only case that consumes the key.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		if (inCustomView()) {
    			hideCustomView();
    			return true;
    		}
      		mWebview.loadUrl("about:blank");
      		if(from.equals("welcome")){
				  //如果是从欢迎页面启动，则需要进入首页界面。
				  Intent i = new Intent(CourseInfoActivity.this,IndexActivity.class);
				  startActivity(i);
				  finish();
			  }else{
				  finish();
			  }
			  
      }
	  return false;
	  }
		@Override
		protected void onResume() {
			super.onResume();
			mWebview.onResume();
			// pauseTimers and resumeTimers affect every WebView in the process, not just this one.
			mWebview.resumeTimers();
		}
		@Override
		protected void onPause() {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mWebview.onPause();
				mWebview.pauseTimers();
			}
			super.onPause();
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// The order matters: blank the page, stop loading, detach both clients, then destroy.
			// The field is nulled last, and mWebview must not be used after onDestroy.
			mWebview.loadUrl("about:blank");
			mWebview.stopLoading();
			mWebview.setWebChromeClient(null);
			mWebview.setWebViewClient(null);
			mWebview.destroy();
			mWebview = null;
		}

		// Exposed to page script as "onClick". On API 17 and later, only methods marked
		// @JavascriptInterface can be called from script.
		private class JsObject {
			Context mContext;
			/** Instantiate the interface and set the context */
			JsObject(Context c) {
        		mContext = c;
			}
			@JavascriptInterface
			public void fullscreen() {
        		// Page script calls this on the WebView's bridge thread; the views and flags are
        		// only touched on the UI thread.
        		runOnUiThread(new Runnable() {
        			@Override
        			public void run() {
        				// The isClick check drops a fullscreen call that arrives within the delay
        				// after the last switch.
        				if(isClick.equals("0")){
        					fullScreen();//全屏播放
        				}
        			}
        		});
			}
		}
    // Set only on mWebview in web mode. It injects the script into mWebview, not into the view it
    // is given.
    public class myWebChromeClient extends WebChromeClient {
    	@Override
    	public boolean onJsAlert(WebView view, String url, String message,
    			JsResult result) {
    		// Returning false lets the WebView show its own alert dialog.
    		return false;
    	}
    	@Override
    	public void onProgressChanged(WebView view, int newProgress) {
    		// Every progress report at 20 or above injects the script again, so one page load can
    		// inject it several times.
    		if(newProgress >= 20){
    			mWebview.loadUrl(BrowserJsInject.getJs(move_url));
    		}
    	}
    }


	}
