/*
 * Drives the Me tab and the screens it opens under Robolectric, using helpers inherited from
 * AppTestBase such as open, click, idle, popup and nextStarted. Checks read toasts, dialogs, popup
 * contents, view visibility, started intents and the stored login flag and token. Results that
 * arrive later, such as the end of the login chain, the SMS countdown or the service phone, are
 * polled with waitFor or waitForToast instead of being asserted at once. The server field's Java
 * hooks give what the app never shows: the last SMS code made and the stored feedback.
 */
package com.hc.goldtraining;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.utils.util.PreferencesUtil;
import com.hc.goldtraining.view.activity.AboutActivity;
import com.hc.goldtraining.view.activity.BindingPhoneActivity;
import com.hc.goldtraining.view.activity.FeedbackActivity;
import com.hc.goldtraining.view.activity.HistoryActivity;
import com.hc.goldtraining.view.activity.IndexActivity;
import com.hc.goldtraining.view.activity.VIPActivity;
import com.hc.goldtraining.view.fragment.MeFragment;
import com.hc.goldtraining.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** WeChat login, the Me tab, phone binding, feedback and about. */
public class MeTest extends AppTestBase {

	/**
	 * The view with that id is cast to TextView, so the id must name a TextView or a subclass; an
	 * id missing from the parent ends in a NullPointerException on getText.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Passes "0" as the fallback value, so a test that never logged in reads "0" here.
	 */
	private String logined() {
		return PreferencesUtil.getString(Constants.Preferences.User, app, "logined", "0");
	}

	/**
	 * Called again for every lookup instead of keeping one view, so each check reads the view from
	 * a fresh MeFragment.newInstance call.
	 */
	private View meTab() {
		return MeFragment.newInstance().getView();
	}

	@Test
	public void loginFromTheMeTab() {
		IndexActivity index = open(IndexActivity.class);
		meTab().findViewById(R.id.me_login).performClick();
		// The first click comes before installWeChat, so only the not-installed toast is expected.
		assertEquals("未安装微信客户端，请先下载安装", ShadowToast.getTextOfLatestToast());

		installWeChat();
		meTab().findViewById(R.id.me_login).performClick();
		// The intent started by the second click is opened as the WeChat entry screen, and its
		// loading dialog is checked before the chain ends.
		Activity entry = open(nextStarted());
		assertEquals("授权中...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_loading)).getText().toString());
		// The entry screen finishing marks the end of the chain. The binding screen follows
		// because the server answers a WeChat login with sts "9" while the user has no phone, and
		// every new user starts with none.
		waitFor("login chain", entry::isFinishing);
		assertEquals(BindingPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("1", logined());
		assertFalse(Constants.getToken(app).isEmpty());

		resume(index);
		assertEquals(View.VISIBLE, meTab().findViewById(R.id.me_logined_layout).getVisibility());
		// The server names a new user 用户 plus the last four characters of the openid, so a name
		// starting with 微信用户 shows the app passed on the nickname from the WeChat userinfo answer.
		assertTrue(text(meTab(), R.id.user_nickname).startsWith("微信用户"));
		// New users on the server have vip "2", so no badge is shown.
		assertEquals(View.GONE, meTab().findViewById(R.id.user_vip).getVisibility());
	}

	@Test
	public void aVipUserSeesTheBadge() {
		loginVip();
		open(IndexActivity.class);
		waitFor("VIP badge", () -> meTab().findViewById(R.id.user_vip).getVisibility() == View.VISIBLE);
	}

	@Test
	public void aWrongStateOrACancelDoesNotLogIn() {
		// The app's expected state; the first intent carries another state with a well-formed
		// ACCOUNT:NONCE code, so only the state mismatch can stop that login.
		MeFragment.uuid = "mine";
		Activity wrongState = open(WXEntryActivity.class, new Intent(app, WXEntryActivity.class)
				.putExtra(WXAPIFactory.EXTRA_STATE, "other").putExtra(WXAPIFactory.EXTRA_CODE, "acc:1"));
		assertTrue(wrongState.isFinishing());

		Activity cancelled = open(WXEntryActivity.class, new Intent(app, WXEntryActivity.class)
				.putExtra(WXAPIFactory.EXTRA_STATE, "mine")
				.putExtra(WXAPIFactory.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL));
		assertTrue(cancelled.isFinishing());
		// Gives any late login work time to run, so a flag written after the screens finished
		// would still be caught.
		idle(500);
		assertEquals("0", logined());
	}

	@Test
	public void logoutClosesOtherScreens() {
		login();
		IndexActivity index = open(IndexActivity.class);
		AboutActivity about = open(AboutActivity.class);
		meTab().findViewById(R.id.user_logout).performClick();
		View confirm = popup().getContentView();
		assertEquals("是否确认退出登录?", text(confirm, R.id.pop_message));
		confirm.findViewById(R.id.confirm).performClick();
		idle(600);
		assertEquals("账号退出成功!", ShadowToast.getTextOfLatestToast());
		// Logout finishes the other open screen (AboutActivity) but leaves IndexActivity running.
		assertTrue(about.isFinishing());
		assertFalse(index.isFinishing());
		assertEquals(View.VISIBLE, meTab().findViewById(R.id.me_empty).getVisibility());
		assertEquals("", Constants.getToken(app));
	}

	@Test
	public void meRowsOpenTheirScreens() {
		login();
		open(IndexActivity.class);
		// Rows and screens are paired by index, so both arrays must keep the same length and
		// order.
		int[] rows = {R.id.user_history, R.id.user_suggest, R.id.user_about, R.id.user_VIP};
		Class<?>[] screens = {HistoryActivity.class, FeedbackActivity.class, AboutActivity.class, VIPActivity.class};
		for (int i = 0; i < rows.length; i++) {
			meTab().findViewById(rows[i]).performClick();
			idle(50);
			assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
		}

		// Each head click opens the popup again, since the previous button click is expected to
		// close it.
		meTab().findViewById(R.id.user_head).performClick();
		popup().getContentView().findViewById(R.id.btn_camera).performClick();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted().getAction());
		meTab().findViewById(R.id.user_head).performClick();
		popup().getContentView().findViewById(R.id.btn_picture).performClick();
		assertEquals(Intent.ACTION_PICK, nextStarted().getAction());

		meTab().findViewById(R.id.user_modify_nick).performClick();
		assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.pop_edit).getVisibility());
	}

	@Test
	public void bindingAPhoneChecksNumberAndCode() {
		login();
		BindingPhoneActivity bind = open(BindingPhoneActivity.class);
		EditText phone = (EditText) bind.findViewById(R.id.bind_phone);
		EditText code = (EditText) bind.findViewById(R.id.bind_code);
		TextView error = (TextView) bind.findViewById(R.id.bind_err);

		// Seven digits fail the app's own check; the server would also refuse anything but exactly
		// eleven digits.
		phone.setText("1380000");
		click(bind, R.id.bind_send);
		assertEquals("请输入正确的手机号!", error.getText().toString());

		phone.setText("13800000001");
		click(bind, R.id.bind_send);
		waitForToast("验证码已发送");
		waitFor("countdown", () -> text(bind.getWindow().getDecorView(), R.id.bind_send).endsWith("s重发"));
		// While counting down, the send button's colour differs from the bind button's;
		// backgroundColor's cast needs both backgrounds to resolve to a GradientDrawable.
		assertTrue(backgroundColor(bind, R.id.bind_send) != backgroundColor(bind, R.id.bind_btn));

		click(bind, R.id.bind_btn);
		assertEquals("请输入验证码!", error.getText().toString());
		String right = server.lastCode("13800000001");
		// The server makes six-digit codes, so a wrong one is picked that cannot match: "000000",
		// or "111111" when the right code is itself "000000".
		code.setText(right.equals("000000") ? "111111" : "000000");
		click(bind, R.id.bind_btn);
		waitFor("wrong code refused", () -> error.getText().toString().equals("验证码错误"));

		// The right code still works after the failed try because the server drops a code only
		// after a successful bind.
		code.setText(right);
		click(bind, R.id.bind_btn);
		waitForToast("绑定成功");
		assertTrue(bind.isFinishing());
	}

	private static int backgroundColor(Activity screen, int id) {
		// getCurrent picks the drawable for the view's present state, so the colour reflects
		// enabled or disabled looks.
		return ((GradientDrawable) screen.findViewById(id).getBackground().getCurrent()).getColor().getDefaultColor();
	}

	@Test
	public void feedbackIsSentByALoggedInUser() {
		// No login yet, so sending feedback only shows the login toast.
		FeedbackActivity guest = open(FeedbackActivity.class);
		click(guest, R.id.feedback_btn);
		assertEquals("登录后才能反馈哦~", ShadowToast.getTextOfLatestToast());

		login();
		FeedbackActivity feedback = open(FeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加更多理财课程");
		click(feedback, R.id.feedback_btn);
		waitFor("feedback sent", feedback::isFinishing);
		// The server stores each accepted feedback text, which feedback() returns oldest first.
		assertTrue(server.feedback().contains("希望增加更多理财课程"));
	}

	@Test
	public void aboutShowsVersionAndCallsTheServicePhone() {
		AboutActivity about = open(AboutActivity.class);
		View screen = about.getWindow().getDecorView();
		assertEquals("1.0", text(screen, R.id.app_version));
		// The number comes from the server's config answer, read from its data file, so it is
		// polled.
		waitFor("service phone", () -> text(screen, R.id.service_phone).equals("400-000-0000"));
		click(about, R.id.phone);
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call intent carries the number as a tel: URI, exactly as shown on screen.
		assertEquals("tel:400-000-0000", call.getData().toString());
	}
}
