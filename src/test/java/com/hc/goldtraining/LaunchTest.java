/*
 * Covers the start and web screens: the welcome screen's start banner and its timed hand-off to
 * the guide or the main screen, and the guide pager. It also covers the messages tab for guests
 * and logged-in users, including clearing and refresh, a float preference round trip, and the two
 * web page screens with their back paths and JavaScript bridge. Timed steps are driven by
 * advancing the looper clock with idle, and network results by waitFor. The stub server's messages
 * are cleared directly through RequestData to test a refresh.
 */
package com.hc.goldtraining;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.nets.OnRequestListener;
import com.hc.goldtraining.model.nets.RequestData;
import com.hc.goldtraining.utils.util.PreferencesUtil;
import com.hc.goldtraining.view.activity.CourseInfoActivity;
import com.hc.goldtraining.view.activity.GuideActivity;
import com.hc.goldtraining.view.activity.IndexActivity;
import com.hc.goldtraining.view.activity.WebViewActivity;
import com.hc.goldtraining.view.activity.WebViewFullScreen;
import com.hc.goldtraining.view.activity.WelcomeActivity;
import com.hc.goldtraining.view.fragment.NewsFragment;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Welcome screen, first-run guide, messages tab and the web page screens. */
public class LaunchTest extends AppTestBase {

	/**
	 * Calls the bridge's fullscreen method by reflection on the test thread, through the interface
	 * registered as onClick.
	 */
	private static void callBridge(WebView web) throws Exception {
		Object bridge = shadowOf(web).getJavascriptInterface("onClick");
		Method fullscreen = bridge.getClass().getDeclaredMethod("fullscreen");
		fullscreen.setAccessible(true);
		fullscreen.invoke(bridge);
	}

	private String screenOf(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void welcomeOpensTheGuideOnAFirstRunAndTheMainScreenLater() {
		WelcomeActivity first = open(WelcomeActivity.class);
		View banner = first.findViewById(R.id.gg_img);
		// The banner gets its click listener only after the start data loads, so this wait marks
		// the screen ready before the timer is advanced.
		waitFor("start banner", banner::hasOnClickListeners);
		// 3500 ms of looper time lets the timed hand-off run. With no firstinstall value stored,
		// the first run goes to the guide.
		idle(3500);
		assertEquals(GuideActivity.class.getName(), screenOf(nextStarted()));
		assertTrue(first.isFinishing());

		// Storing "false" under firstinstall makes the next welcome go to the main screen.
		PreferencesUtil.putString(Constants.Preferences.Guide, app, "firstinstall", "false");
		open(WelcomeActivity.class);
		idle(3500);
		assertEquals(IndexActivity.class.getName(), screenOf(nextStarted()));
	}

	@Test
	public void tappingTheStartBannerOpensItsCourse() {
		WelcomeActivity welcome = open(WelcomeActivity.class);
		View banner = welcome.findViewById(R.id.gg_img);
		waitFor("start banner", banner::hasOnClickListeners);
		banner.performClick();
		Intent course = nextStarted();
		assertEquals(CourseInfoActivity.class.getName(), screenOf(course));
		assertEquals("20", course.getStringExtra("id"));
		assertEquals("welcome", course.getStringExtra("from"));
	}

	@Test
	public void aLeftSwipeOnTheLastGuidePageOpensTheMainScreen() {
		GuideActivity guide = open(GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// A 250 px left swipe on the first page only turns the page and starts nothing.
		drag(pager, 300, 300, 50, 300);
		assertNull(shadowOf(app).getNextStartedActivity());

		// On the last of the 4 pages (index 3), the same swipe opens the main screen, stores
		// firstinstall as "false" and finishes the guide.
		pager.setCurrentItem(3);
		idle(500);
		drag(pager, 300, 300, 50, 300);
		assertEquals(IndexActivity.class.getName(), screenOf(nextStarted()));
		assertEquals("false", PreferencesUtil.getString(Constants.Preferences.Guide, app, "firstinstall", ""));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void aGuestSeesTheEmptyMessagesView() {
		open(IndexActivity.class);
		View news = NewsFragment.newInstance().getView();
		// Without a login, the messages tab shows its empty view with no rows and no progress
		// view.
		assertEquals(View.VISIBLE, news.findViewById(R.id.new_empty).getVisibility());
		assertEquals(0, ((ListView) news.findViewById(R.id.news_list)).getCount());
		assertEquals(View.GONE, news.findViewById(R.id.progress).getVisibility());
	}

	@Test
	public void messagesPageAndClearingEmptiesTheList() {
		login();
		open(IndexActivity.class);
		View news = NewsFragment.newInstance().getView();
		ListView list = (ListView) news.findViewById(R.id.news_list);
		waitForRows(list, 10);
		assertEquals(View.GONE, news.findViewById(R.id.new_empty).getVisibility());
		pullUp(news.findViewById(R.id.refresh_news));
		// The second page brings the total from 10 to 12.
		waitFor("second page of messages", () -> list.getCount() != 10);
		assertEquals(12, list.getCount());

		// Clearing empties the list and brings the empty view back.
		news.findViewById(R.id.hc_clear).performClick();
		waitForToast("清理成功");
		assertEquals(0, list.getCount());
		assertEquals(View.VISIBLE, news.findViewById(R.id.new_empty).getVisibility());
	}

	@Test
	public void clearingBeforeAnyMessagesLoadedShowsTheEmptyView() {
		login();
		String token = Constants.getToken(app);
		// An invalid token makes the first message load fail, so clearing runs while the list is
		// still empty. The real token is restored first so the clear itself succeeds.
		PreferencesUtil.putString(Constants.Preferences.User, app, "token", "expired");
		open(IndexActivity.class);
		View news = NewsFragment.newInstance().getView();
		waitFor("messages refused", () -> news.findViewById(R.id.progress).getVisibility() == View.GONE);

		PreferencesUtil.putString(Constants.Preferences.User, app, "token", token);
		news.findViewById(R.id.hc_clear).performClick();
		waitForToast("清理成功");
		assertEquals(View.VISIBLE, news.findViewById(R.id.new_empty).getVisibility());
	}

	@Test
	public void aSavedFloatReadsBack() {
		PreferencesUtil.putFloat(Constants.Preferences.User, app, "scale", 2);
		assertEquals(2f, PreferencesUtil.getFloat(Constants.Preferences.User, app, "scale", 0f), 0f);
	}

	@Test
	public void aRefreshShowsTheServersNewMessages() throws Exception {
		login();
		open(IndexActivity.class);
		View news = NewsFragment.newInstance().getView();
		ListView list = (ListView) news.findViewById(R.id.news_list);
		waitForRows(list, 10);

		CountDownLatch cleared = new CountDownLatch(1);
		// Clears the user's messages on the server outside the screen and blocks the test thread
		// up to 10 s until onSuccess counts the latch down. onFailed leaves the latch at 1, so a
		// refused request fails the assertTrue.
		new RequestData(app).getMyMessageDel(Constants.getToken(app), new OnRequestListener() {
			@Override
			public void onSuccess(String jsonString) {
				cleared.countDown();
			}

			@Override
			public void onFailed(String errMsg) {
			}
		});
		assertTrue(cleared.await(10, TimeUnit.SECONDS));
		// A pull down reloads from the server, so the list drops to 0 rows.
		pullDown(news.findViewById(R.id.refresh_news));
		waitFor("refreshed messages", () -> list.getCount() == 0);
	}

	@Test
	public void aWebPageFromTheWelcomeBannerReturnsToTheMainScreen() {
		String url = server.baseUrl() + "page/intro.html";
		WebViewActivity fromWelcome = open(WebViewActivity.class, new Intent(app, WebViewActivity.class)
				.putExtra("url", url).putExtra("from", "welcome"));
		assertEquals(url, shadowOf((WebView) fromWelcome.findViewById(R.id.webview)).getLastLoadedUrl());
		// Opened from the welcome banner, return starts the main screen. Opened from a list, back
		// only finishes.
		click(fromWelcome, R.id.hc_return);
		assertEquals(IndexActivity.class.getName(), screenOf(nextStarted()));
		assertTrue(fromWelcome.isFinishing());

		WebViewActivity fromList = open(WebViewActivity.class, new Intent(app, WebViewActivity.class)
				.putExtra("url", url).putExtra("from", "index"));
		fromList.onBackPressed();
		assertTrue(fromList.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void theFullScreenPageClosesFromItsBridgeOrReturn() throws Exception {
		String url = server.baseUrl() + "page/intro.html";
		WebViewFullScreen full = open(WebViewFullScreen.class,
				new Intent(app, WebViewFullScreen.class).putExtra("url", url));
		WebView web = (WebView) full.findViewById(R.id.webview_full);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// The bridge alone closes the full-screen page.
		callBridge(web);
		assertTrue(full.isFinishing());

		WebViewFullScreen again = open(WebViewFullScreen.class,
				new Intent(app, WebViewFullScreen.class).putExtra("url", url));
		assertFalse(again.isFinishing());
		WebView againWeb = (WebView) again.findViewById(R.id.webview_full);
		// Return finishes the screen. The progress call below must not fail once the screen is
		// finishing.
		click(again, R.id.hc_returns);
		assertTrue(again.isFinishing());
		// the blank page it loads on the way out still reports progress
		shadowOf(againWeb).getWebChromeClient().onProgressChanged(againWeb, 100);
		// destroy runs the remaining lifecycle, which must also destroy the WebView.
		destroy(again);
		assertTrue(shadowOf(againWeb).wasDestroyCalled());
	}
}
