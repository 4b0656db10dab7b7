/*
 * Splash screen that fades in its root view and then moves on, while a presenter loads an optional
 * advertising banner. When the fade animation ends, it posts message 0 to the handler. The handler
 * opens the guide screen on first run and the index screen after that, unless a banner tap has
 * already left the splash. showPageData shows the banner image, and a tap on it opens either a
 * course detail page or a web page, depending on which banner field is set. clicktag is the shared
 * flag that keeps these two paths from both starting a screen.
 */
package com.hc.goldtraining.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.hc.goldtraining.R;
import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.entity.StartEntity;
import com.hc.goldtraining.presenter.activitypresenter.WelcomeActPresenter;
import com.hc.goldtraining.utils.util.ImageUtils;
import com.hc.goldtraining.utils.util.PreferencesUtil;
import com.hc.goldtraining.view.fragment.interfaces.WelcomeActView;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint({"InflateParams","HandlerLeak"})
public class WelcomeActivity extends Activity implements WelcomeActView {

	private ImageView mGgImg;
	private Animation alpha;
	// "0" until a banner tap has started another screen, then "1", which stops the handler from
	// starting a second one.
	private String clicktag="0";
	private StartEntity.Banners banner;
	private WelcomeActPresenter mPresenter;
	private View rootView;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The only message sent is 0, and it is sent from the end of the animation in
			// setAnimation.
			switch (msg.what) {
			case 0:
				if(clicktag.equals("0")){
					// 首次运行（引导页未看过）先进入引导页
					boolean guideSeen = PreferencesUtil.getString(Constants.Preferences.Guide, WelcomeActivity.this, "firstinstall", "true").equals("false");
					Intent i = new Intent(WelcomeActivity.this, guideSeen ? IndexActivity.class : GuideActivity.class);
					startActivity(i);
					WelcomeActivity.this.finish();
				}
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The root view is inflated by hand and kept because setAnimation animates that whole
		// view.
		rootView = LayoutInflater.from(this).inflate(R.layout.welcome, null);
		setContentView(rootView); 
		mGgImg = (ImageView) findViewById(R.id.gg_img);
		initData();
		setTranslucentStatus();
		setAnimation();
	}

	private void initData() {
		mPresenter = new WelcomeActPresenter(this);
		// The presenter is given this activity as its view before loadData, so the loaded data has
		// somewhere to go.
		mPresenter.attachView(this);
		mPresenter.loadData();
	}
	
	private void setTranslucentStatus(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if(getWindow()!=null){
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
			}
		}
	}

	// Looks up the platform's status_bar_height dimension by name. It returns 0 if that resource
	// is not found.
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	
	/**
	 * 启动界面渐变动画，结束后跳转首页
	 */
	public void setAnimation() {
		alpha = AnimationUtils.loadAnimation(this, R.anim.welcome_alpha);
		alpha.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				mHandler.sendEmptyMessage(0);
			}
		});
		rootView.startAnimation(alpha);
	}

	@Override
	public void showLoading() {
		
	}

	@Override
	public void hideLoading() {
		
	}

	@Override
	public void showPageData(StartEntity mEntity) {
		if(mEntity!=null&&mEntity.getBanner()!=null){
			banner=mEntity.getBanner();
			String urls=banner.getImg_url();
			if(urls!=null&&!urls.equals("")){
				String url=ImageUtils.checkImgUrl(banner.getImg_url());
				ImageLoader.getInstance().displayImage(url, mGgImg); 
				mGgImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A non-empty id takes precedence over the URL. If both are empty, the tap
						// does nothing, clicktag stays "0", and the animation still navigates.
						if(banner.getId()!=null&&!banner.getId().equals("")){
							clicktag="1";
							Intent intent = new Intent(WelcomeActivity.this, CourseInfoActivity.class); 
							String ids=banner.getId();
							Bundle bundle=new Bundle();
							bundle.putString("id", ids);
							bundle.putString("from","welcome");
							intent.putExtras(bundle);
							WelcomeActivity.this.finish();
							startActivity(intent);
						}else if(banner.getUrl()!=null&&!banner.getUrl().equals("")){
							Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);  
							String url=banner.getUrl();
							Bundle bundle=new Bundle();
							bundle.putString("url", url);
							bundle.putString("from","welcome");
							intent.putExtras(bundle);
							startActivity(intent);
							clicktag="1";
							WelcomeActivity.this.finish();
						}
					}
				});
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPresenter.detachView();
		alpha=null; 
		mHandler=null;
	}
}
