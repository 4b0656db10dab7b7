/*
 * Shows the profile tab, which is either a logged-out panel with a login button or a logged-in
 * panel filled from a serialized WeChat user kept in preferences. refreshUserData reads the
 * "logined" flag to choose the panel, and runs on initView, on every onResume and after logout.
 * When the user is logged in, it deserializes the stored user, shows the nickname and avatar, and
 * starts a MeFragPresenter whose result comes back through showPageData to show or hide the VIP
 * badge. Login sends a WeChat SendAuth request carrying a fresh random state, which is also kept
 * in uuid. Logout asks for confirmation, resets the stored keys, then pops every activity except
 * IndexActivity after 500 ms.
 */
package com.hc.goldtraining.view.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hc.goldtraining.R;
import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.entity.Login;
import com.hc.goldtraining.model.entity.WechatUserInfo;
import com.hc.goldtraining.presenter.fragmentpresenter.MeFragPresenter;
import com.hc.goldtraining.utils.util.ObjectUtils;
import com.hc.goldtraining.utils.util.PreferencesUtil;
import com.hc.goldtraining.utils.util.ScreenManager;
import com.hc.goldtraining.utils.viewutils.SubmitPopWindow;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.utils.viewutils.camera.CameraPopUtils;
import com.hc.goldtraining.utils.viewutils.camera.CommonCameraUtil;
import com.hc.goldtraining.utils.viewutils.circleimage.CircleImageView;
import com.hc.goldtraining.view.activity.AboutActivity;
import com.hc.goldtraining.view.activity.FeedbackActivity;
import com.hc.goldtraining.view.activity.HistoryActivity;
import com.hc.goldtraining.view.activity.IndexActivity;
import com.hc.goldtraining.view.activity.VIPActivity;
import com.hc.goldtraining.view.base.BaseFragment;
import com.hc.goldtraining.view.fragment.interfaces.MeFragView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.SendAuth;

import java.io.IOException;
import java.util.UUID;

@SuppressLint("InflateParams")
public class MeFragment extends BaseFragment implements MeFragView {
	/**
	 * Cached so newInstance hands back the same fragment until it is destroyed with its screen.
	 */
	private static MeFragment meFragment;

	@Bind(R.id.user_about)						RelativeLayout userAbout;
	@Bind(R.id.user_modify_nick)				ImageView userModifyNick;
	@Bind(R.id.user_suggest) 					RelativeLayout	userSuggest;
	@Bind(R.id.imageview) 						ImageView imageview;
	@Bind(R.id.user_VIP)						RelativeLayout userVIP;
	@Bind(R.id.user_head) 						CircleImageView	userHead;
	@Bind(R.id.user_vip)                        ImageView mUserVip;
	@Bind(R.id.me_logined_layout)				LinearLayout mLogined;
	@Bind(R.id.user_logout) 					TextView	userLogout;
	@Bind(R.id.user_history)					RelativeLayout userHistory;
	@Bind(R.id.user_nickname)					TextView userNickName;
	@Bind(R.id.me_login)						TextView mMeLogin;
	@Bind(R.id.me_empty)						RelativeLayout mEmpty;
	private WechatUserInfo mUser = null;
	private CommonCameraUtil mCameraUtil;
	private View convertView;
	private SubmitPopWindow mPopDialog;
	private MeFragPresenter mPresenter;
	/**
	 * Null until the first login attempt. Each attempt replaces it with the random state sent in
	 * that request.
	 */
	public static String uuid = null;
	/**
	 * 创建Fragment对象
	 */
	public static MeFragment newInstance() {
		// Only the first call constructs; later calls return the cached fragment until onDestroy
		// lets it go.
		if (meFragment == null) {
			meFragment = new MeFragment();
		}
		return meFragment;
	}

	@Override
	protected int getLayoutId() {
		// convertView is a separate inflation of frag_me, used only as the anchor view passed to
		// the popups below.
		convertView=LayoutInflater.from(getActivity()).inflate(R.layout.frag_me, null);
		return R.layout.frag_me;
	}
	
	@Override
	public void initView() {
		super.initView();
		// Runs here and again in onResume, so the panel picks up login changes written to
		// preferences while the fragment was paused.
		refreshUserData();
		userLogout.setOnClickListener(logout_listener);
		userHead.setOnClickListener(head_Listener);
		userModifyNick.setOnClickListener(Modify_Nick_Listener);
	}

	@Override
	protected void initData() {
	}
	@Override
	public void onResume() {
		super.onResume();
		refreshUserData();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only clears the cache when it still points at this instance, so destroying an older
		// fragment cannot drop a newer cached one.
		if (meFragment == this) {
			meFragment = null;
		}
	}
	/**
	 * 刷新用户信息
	 */
	@SuppressWarnings("deprecation")
	private void refreshUserData(){
		// 未登录
		if (PreferencesUtil.getString(Constants.Preferences.User, getActivity(), "logined", "0").equals("0")) {
			// A missing "logined" key defaults to "0", so a fresh install lands on this logged-out
			// panel.
			mEmpty.setVisibility(View.VISIBLE);
			mLogined.setVisibility(View.GONE);

			mMeLogin.setOnClickListener(Login_listener);
		} else {
			mEmpty.setVisibility(View.GONE);
			mLogined.setVisibility(View.VISIBLE);
			// If "userinfo" is empty, the logged-in panel shows with no nickname or avatar and no
			// presenter load.
			String userStr = PreferencesUtil.getString(Constants.Preferences.User, getActivity(), "userinfo", "");
			try {
				if (!userStr.equals("")) {
					// deSerialization can throw ClassNotFoundException or IOException, and these
					// jump to the catch below before the nickname is set.
					mUser = (WechatUserInfo) ObjectUtils.deSerialization(userStr);
					userNickName.setText(mUser.getNickname());
					// A null or empty avatar URL falls back to the default head drawable as the
					// background.
					if (mUser.getHeadimgurl() != null && !mUser.getHeadimgurl().equals("")) {
						ImageLoader.getInstance().displayImage(mUser.getHeadimgurl(),userHead);
					} else {
						userHead.setBackgroundResource(R.drawable.hc_user_head);
					}
					// A new presenter is created and attached on every refresh while the user is
					// logged in, including each onResume.
					mPresenter = new MeFragPresenter(getActivity());
					mPresenter.attachView(MeFragment.this);
					mPresenter.loadData();
				}
			} catch (ClassNotFoundException|IOException e) {
				// The exception is only printed, and the logged-in panel stays visible with
				// whatever it showed before.
				e.printStackTrace();
			}
		}
	}
	@Override
	public void showLoading() {
	}
	@Override
	public void hideLoading() {
	}
	@Override
	public void showPageData(Login mEntity) {
		// A null entity or a null userinfo leaves the badge in its current state.
		if (mEntity != null && mEntity.getUserinfo() != null) {
			// Only the exact string "1" shows the badge. A null or any other value hides it.
			if (mEntity.getUserinfo().getVip() != null && mEntity.getUserinfo().getVip().equals("1")) {
				mUserVip.setVisibility(View.VISIBLE);
			} else {
				mUserVip.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * loginAuth:(微信一键登陆). <br/>
	 */
	private void loginAuth() {
		// Without the WeChat client, only a toast is shown and uuid keeps its previous value.
		if (!Constants.api.isWXAppInstalled()) {
			ToastUtils.showMessage(getActivity(), "未安装微信客户端，请先下载安装");
		} else {
			uuid = UUID.randomUUID().toString();
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = uuid;
			// The sendReq result is only printed. A false result gives the user no message beyond
			// the earlier "logging in" toast.
			Boolean b = Constants.api.sendReq(req);
			System.out.println(b);
		}
	}
	private android.view.View.OnClickListener Login_listener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			ToastUtils.showMessage(getActivity(), "登录中，请稍等...");
			loginAuth();
		}
	};
	/**
	 * logout_listener:(退出登陆). <br/>
	 */
	private android.view.View.OnClickListener logout_listener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// The popup is anchored on convertView with confirmlistener as its confirm handler.
			// The title and message are set after showPop.
			mPopDialog = new SubmitPopWindow(getActivity(), "1");
			mPopDialog.showPop(convertView, null, confirmlistener);
			mPopDialog.setTitle("退出登录");
			mPopDialog.setMessage("是否确认退出登录?");
		}
	};

	private View.OnClickListener confirmlistener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The dialog is hidden before the stored login state is reset.
			mPopDialog.hidePop();
			try{
				PreferencesUtil.putString(Constants.Preferences.User, getActivity(), "accesstoken", "");
				PreferencesUtil.putString(Constants.Preferences.User, getActivity(), "userinfo", "");
				// Setting "logined" to "0" is what makes refreshUserData below switch to the
				// logged-out panel.
				PreferencesUtil.putString(Constants.Preferences.User, getActivity(), "logined", "0");
				PreferencesUtil.putString(Constants.Preferences.User, getActivity(), "token", "");
				PreferencesUtil.putString(Constants.Preferences.User, getActivity(), "suth", "1");
				userNickName.setText("您尚未登录");
				ImageLoader.getInstance().displayImage("", userHead);
				userHead.setBackgroundResource(R.drawable.hc_user_head);
			}catch(Exception e){}
			// Runs after the preferences reset, so the empty panel and login button appear at
			// once.
			refreshUserData();
			// new Handler() binds to the current thread's looper, the UI thread for a click. After
			// 500 ms it closes every activity except IndexActivity and then shows the toast.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					ScreenManager.getScreenManager().popAllActivityExceptOne(IndexActivity.class);
					ToastUtils.showMessage(getActivity(), "账号退出成功!");
				}
			}, 500);
		}
	};

	/**
	 * Modify_Nick_Listener:昵称点击
	 */
	private android.view.View.OnClickListener Modify_Nick_Listener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// The nickname popup is shown with no confirm listener.
			mPopDialog = new SubmitPopWindow(getActivity(), "0");
			mPopDialog.showPop(convertView, null, null);
		}
	};
	/**
	 * @Title: itemClick
	 * @Description: 条目点击事件.
	 */
	@OnClick({R.id.user_history,
			  R.id.user_suggest,
			  R.id.user_about,
			  R.id.user_VIP })
	public void itemClick(RelativeLayout view) {
		// Ids outside these four cases fall through the switch and do nothing.
		switch (view.getId() ) {
		case R.id.user_history:
			gotoAct(HistoryActivity.class);
			break;
		case R.id.user_suggest:
			gotoAct(FeedbackActivity.class);
			break;
		case R.id.user_about:
			gotoAct(AboutActivity.class);
			break;
		case R.id.user_VIP:
			gotoAct(VIPActivity.class);
			break;
	}}
	/**
	 * head_Listener:(更换头像). <br/>
	 */
	private android.view.View.OnClickListener head_Listener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Opens the camera or album chooser anchored on convertView, with its buttons handled
			// by camera_listener.
			CameraPopUtils.getPopWindow(getActivity()).showPopWindow(convertView, camera_listener);
		}
	};
	private android.view.View.OnClickListener camera_listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The chooser is dismissed first, and a new CommonCameraUtil is created on every tap.
			CameraPopUtils.getPopWindow(getActivity()).dismissPop();		
			mCameraUtil = new CommonCameraUtil(getActivity(), "0");
			switch(v.getId()){
			case R.id.btn_camera:			
				mCameraUtil.gotoCamera();
				break;
			case R.id.btn_picture:
				mCameraUtil.gotoAlbumn();
				break;
			// Any other button only dismisses the chooser.
			default:
				break;
			}
		}
	};
}
