// README's start command: starts the stub course server, runs the app in Robolectric from the manifest's launcher
// (WelcomeActivity), lets the welcome animation end, goes through the first-run guide as a user would, prints what the
// main screen shows and saves a PNG of it (target/screen.png, or -Dscreen=FILE).
package com.hc.goldtraining;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.CourseServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric with native graphics, so drawing yields real pixels, on a fixed 360x640
 * dp xhdpi screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		// The stub server is started before any activity exists.
		CourseServer.start(8765);
		// The launcher class comes from the manifest's launch intent, so the start screen is never
		// named here.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.hc.goldtraining");
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("launched " + activity.getClass().getSimpleName());
		// Each screen gets up to 200 steps of 100 ms of simulated time to start the next one; if
		// none starts, the run fails with that screen's name.
		while (!(activity instanceof com.hc.goldtraining.view.activity.IndexActivity)) {
			Intent next = null;
			for (int i = 0; i < 200 && next == null; i++) {
				idle(100);
				next = shadowOf(activity).getNextStartedActivity();
			}
			if (next == null) {
				throw new AssertionError(activity.getClass().getSimpleName() + " opened no screen");
			}
			// The next activity is built with the captured intent, so its extras arrive as they
			// would in a real start.
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
			System.out.println("-> " + activity.getClass().getSimpleName());
			if (activity instanceof com.hc.goldtraining.view.activity.GuideActivity) {
				swipeThroughGuide(activity);
			}
		}
		View list = activity.findViewById(R.id.index_list);
		// Waits up to 300 steps of 100 ms for the list to fill, then one more second so remaining
		// posted work can run.
		for (int i = 0; i < 300 && ((android.widget.ListView) list).getCount() == 0; i++) {
			idle(100);
		}
		idle(1000);
		System.out.println("== main screen ==");
		print(activity.getWindow().getDecorView());
		System.out.println("== home list ==");
		for (int i = 0; i < ((android.widget.ListView) list).getCount(); i++) {
			// Each list item must be a Course, or the cast fails.
			System.out.println("  " + ((com.hc.goldtraining.model.entity.Course) ((android.widget.ListView) list)
					.getItemAtPosition(i)).getTitle());
		}
		View root = activity.getWindow().getDecorView();
		// The decor view is drawn into a bitmap of its own laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The screen system property overrides the output path.
		String file = System.getProperty("screen", "target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file);
	}

	/** Pages to the last guide page, then a left swipe on it. */
	private static void swipeThroughGuide(Activity guide) {
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
		// Starts at 1 because the pager opens on page 0; each page gets 500 ms to settle.
		for (int i = 1; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i);
			idle(500);
		}
		long t = SystemClock.uptimeMillis();
		// A drag from x=300 to x=50 within 100 ms, all at y=400, acts as a left fling on the last
		// page.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 400, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 400, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 400, 0));
	}

	private static void idle(long millis) {
		// Advances the main looper's clock, running the tasks due in that span, then sleeps 20 ms
		// of real time so other threads can progress.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Prints the text of every TextView on the screen, top to bottom, as the screen reads. */
	private static void print(View view) {
		// Views that are hidden or have no on-screen area are skipped along with their whole
		// subtree.
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			// Children are visited in index order, depth first.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
