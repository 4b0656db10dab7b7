/*
 * Base for the Robolectric tests. One stub course server is started per test class on port 8765.
 * Before each test, the app's static singletons (tab fragments, camera popup, screen manager and
 * API handle) are nulled, so no screen from an earlier test leaks in. Activities are built through
 * open, which records each controller; resume, destroy and the @After teardown use these to drive
 * the lifecycle, closing screens in reverse order of opening. Other helpers advance the paused
 * main looper, poll for toasts and list rows, read started intents and popups, and simulate
 * clicks, drags and pull gestures. login replays the auth round trip through the app's entry
 * screen.
 */
package com.hc.goldtraining;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.utils.util.ScreenManager;
import com.hc.goldtraining.utils.viewutils.StretchScrollView;
import com.hc.goldtraining.utils.viewutils.camera.CameraPopUtils;
import com.hc.goldtraining.view.fragment.CategoryFragment;
import com.hc.goldtraining.view.fragment.IndexFragment;
import com.hc.goldtraining.view.fragment.MeFragment;
import com.hc.goldtraining.view.fragment.NewsFragment;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.CourseServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric against the stub course server, each test as a fresh process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Shared by every subclass. A test that restarts the server with other data must reassign this
	 * field, so that later tests reach the live server.
	 */
	protected static CourseServer server;
	protected Application app;
	/**
	 * Holds controllers in opening order so teardown can close the newest screen first. destroy
	 * removes entries; resume leaves them in place.
	 */
	private final List<ActivityController<?>> controllers = new ArrayList<>();

	@BeforeClass
	public static void startServer() {
		server = CourseServer.start(8765);
	}

	@Before
	public void freshProcess() throws Exception {
		// These statics outlive a single test in the same JVM. Nulling them by reflection makes
		// each test build fresh ones bound to its own activity, which
		// aMainScreenOpenedAgainGetsTabsOfItsOwn checks.
		setStatic(IndexFragment.class, "indexFragment");
		setStatic(CategoryFragment.class, "courseFragment");
		setStatic(NewsFragment.class, "newsFragment");
		setStatic(MeFragment.class, "meFragment");
		setStatic(CameraPopUtils.class, "mPopwindow");
		setStatic(ScreenManager.class, "instance");
		// Reset so that no API handle from an earlier test is reused.
		Constants.api = null;
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void closeScreens() {
		// Walks backwards so that screens opened later, which may sit over earlier ones, are
		// closed first.
		for (int i = controllers.size() - 1; i >= 0; i--) {
			// A screen the app has already finished may throw on these lifecycle steps. Swallowing
			// the exception lets the remaining controllers still be closed.
			try {
				controllers.get(i).pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already finished by the app
			}
		}
	}

	private static void setStatic(Class<?> cls, String name) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	protected <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setup() runs create, start, post-create, resume and visible, so the returned screen is
		// already in the foreground.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		controllers.add(controller);
		// Runs work that onCreate or onResume posted before the test looks at views.
		idle(50);
		return controller.get();
	}

	protected <T extends Activity> T open(Class<T> cls) {
		return open(cls, new Intent(app, cls));
	}

	/** Brings a screen back to the front, as after another screen closed over it. */
	protected void resume(Activity activity) {
		// Matches screens by identity. pause then resume replays onPause and onResume without a
		// stop, then drains 50 ms of posted work.
		for (ActivityController<?> controller : controllers) {
			if (controller.get() == activity) {
				controller.pause().resume();
				idle(50);
			}
		}
	}

	/** Closes a screen for good, as the system does after it finished or when its task goes. */
	protected void destroy(Activity activity) {
		// Iterates a copy because the matching controller is removed from the live list inside the
		// loop. Removing it also keeps closeScreens from destroying it a second time.
		for (ActivityController<?> controller : new ArrayList<>(controllers)) {
			if (controller.get() == activity) {
				controller.pause().stop().destroy();
				controllers.remove(controller);
				idle(50);
			}
		}
	}

	protected PopupWindow popup() {
		// Robolectric tracks the latest popup application-wide, so after several popups this
		// returns only the newest one.
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertNotNull("no popup shown", popup);
		return popup;
	}

	/** Opens the screen an intent the app started names. */
	protected Activity open(Intent intent) {
		try {
			// The class comes from the intent's component, so the intent must be explicit. An
			// implicit intent has a null component and fails here, and a non-Activity class makes
			// asSubclass throw.
			return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static void idle(long millis) {
		// Advances the paused main looper's clock by the given span, running every task that falls
		// due within it. Delayed tasks, such as the banner's auto scroll, only fire this way.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets the main looper run what is due while requests to the stub server finish, until the condition holds. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		// The limit is 15 s of wall-clock time, not looper time, because the stub server answers
		// on other threads.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// idle() runs only the tasks already due, without moving the looper clock, so
			// callbacks posted by finished requests are delivered on each pass.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				// A real 10 ms sleep gives the network threads time to progress between checks.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static void waitForToast(String text) {
		// Compares only with the latest toast, so a match that a later toast replaced does not
		// count.
		waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static void waitForRows(ListView list, int rows) {
		// Uses >= so a page that adds more rows than the target still passes; exact counts are
		// checked by callers.
		waitFor(rows + " rows", () -> list.getCount() >= rows);
	}

	/** The next screen the app started. */
	protected Intent nextStarted() {
		// Each call pops the next intent from Robolectric's queue of started activities, so
		// successive calls consume intents in start order.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		return intent;
	}

	protected void clearStarted() {
		// Drains the queue until it is empty, so later nextStarted calls see only screens started
		// afterwards.
		while (shadowOf(app).getNextStartedActivity() != null) {
			// drop screens started before
		}
	}

	protected static void click(Activity activity, int id) {
		// Throws NullPointerException if the id is not in the activity's view tree.
		activity.findViewById(id).performClick();
		idle(50);
	}

	/** A finger drag over a view, from y0 to y1. */
	protected static void drag(View view, float x0, float y0, float x1, float y1) {
		// All four events share one down time, so they form a single gesture, with event times 30,
		// 60 and 100 ms after it. Example: drag(pager, 300, 300, 50, 300) moves through (175, 300)
		// to (50, 300), a 250 px leftward swipe.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, x1, y1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
		idle(50);
	}

	/**
	 * Returns the first direct child that is a StretchScrollView. The layout must be a ViewGroup
	 * or the cast fails.
	 */
	private static StretchScrollView content(View pullLayout) {
		ViewGroup group = (ViewGroup) pullLayout;
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof StretchScrollView) {
				return (StretchScrollView) group.getChildAt(i);
			}
		}
		throw new AssertionError("no pullable content");
	}

	protected static void pullDown(View pullLayout) {
		// Scrolls the content to its top first, so that a 300 px downward drag (y 100 to 400)
		// reads as a pull to refresh.
		content(pullLayout).scrollTo(0, 0);
		drag(pullLayout, 100, 100, 100, 400);
	}

	protected static void pullUp(View pullLayout) {
		StretchScrollView scroll = content(pullLayout);
		// Scrolls to the height of the first child so the content sits at its bottom, then drags
		// up 300 px (y 900 to 600) to load the next page.
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		drag(pullLayout, 100, 900, 100, 600);
	}

	protected void installWeChat() {
		// Registers a package under this name in the shadow package manager, so code that checks
		// for the client app finds it installed.
		PackageInfo info = new PackageInfo();
		info.packageName = "com.tencent.mm";
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/** Logs in as the app does: the WeChat stand-in answers an auth request and WXEntryActivity runs the chain. */
	protected void login() {
		installWeChat();
		// Puts the same state value in MeFragment.uuid and in the request. A new value is taken
		// from the uptime clock on each call.
		MeFragment.uuid = "state-" + SystemClock.uptimeMillis();
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = MeFragment.uuid;
		WXAPIFactory.createWXAPI(app, "WX_APP_ID_PLACEHOLDER", true).sendReq(req);
		// sendReq starts an activity. Opening that intent runs the entry screen, and the wait ends
		// once the screen finishes itself.
		Activity entry = open(nextStarted());
		waitFor("login chain", entry::isFinishing);
		// Drops any screens the chain started, so the test's own nextStarted calls begin clean.
		clearStarted();
	}

	/** Logs in as a user the server has made VIP. */
	protected void loginVip() {
		login();
		// The openid comes from the first login. The second login repeats the chain after the
		// server change, so the app picks up the new status.
		server.setVip(Constants.getOpenid(app), "1");
		login();
	}
}
