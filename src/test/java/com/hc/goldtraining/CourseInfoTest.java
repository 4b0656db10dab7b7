/*
 * Checks the course detail screen against the stub server. It covers what a guest, a logged-in
 * user and a VIP user can see, which content view a course's url selects, and the pay prompt with
 * its two buttons. It also covers paged comments with posting and deleting, a like counted once,
 * the fading title bar, back navigation by origin, and the VIP screen's call action. openCourse
 * only builds the screen. showCourse also waits until the title is filled, which marks the detail
 * response as applied.
 */
package com.hc.goldtraining;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hc.goldtraining.model.entity.CommentEntity;
import com.hc.goldtraining.view.activity.CourseInfoActivity;
import com.hc.goldtraining.view.activity.IndexActivity;
import com.hc.goldtraining.view.activity.VIPActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course detail: content, pay prompt, comments, likes, back, and the VIP screen. */
public class CourseInfoTest extends AppTestBase {

	private CourseInfoActivity openCourse(String id, String from) {
		CourseInfoActivity course = open(CourseInfoActivity.class, new Intent(app, CourseInfoActivity.class)
				.putExtra("id", id).putExtra("from", from));
		return course;
	}

	private CourseInfoActivity showCourse(String id, String from) {
		CourseInfoActivity course = openCourse(id, from);
		TextView title = (TextView) course.findViewById(R.id.course_title);
		waitFor("course " + id, () -> title.getText().length() > 0);
		return course;
	}

	private static int visibility(CourseInfoActivity course, int id) {
		return course.findViewById(id).getVisibility();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void aGuestIsAskedToLogInAndNothingIsAsked() {
		// A guest gets only the login toast. The extra 500 ms shows the contents stay hidden
		// rather than appearing late.
		CourseInfoActivity course = openCourse("24", "index");
		waitForToast("登录后才能观看视频噢~");
		idle(500);
		assertEquals(View.GONE, visibility(course, R.id.courseinfo_contents));
	}

	@Test
	public void contentTakesTheFormItsUrlPicks() throws Exception {
		login();
		// Course 5 is shown as an article: the cover image is visible and both the web and video
		// views are gone.
		CourseInfoActivity html = showCourse("5", "index");
		assertEquals(View.VISIBLE, visibility(html, R.id.courseinfo_contents));
		assertEquals("免费课程", text(html.getWindow().getDecorView(), R.id.course_tag));
		assertEquals(View.VISIBLE, visibility(html, R.id.article_img));
		// The cover loads asynchronously, so the test polls until a drawable is set.
		waitFor("cover loaded", () -> ((ImageView) html.findViewById(R.id.article_img)).getDrawable() != null);
		assertEquals(View.GONE, visibility(html, R.id.webview));
		assertEquals(View.GONE, visibility(html, R.id.videoView));

		CourseInfoActivity video = showCourse("24", "index");
		assertEquals(View.VISIBLE, visibility(video, R.id.videoView));
		assertEquals(View.GONE, visibility(video, R.id.webview));

		CourseInfoActivity page = showCourse("12", "index");
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertEquals(View.VISIBLE, web.getVisibility());
		// Course 12 opens a page in the WebView, which exposes a JavaScript bridge named onClick.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/intro.html"));
		Object bridge = shadowOf(web).getJavascriptInterface("onClick");
		Method fullscreen = bridge.getClass().getDeclaredMethod("fullscreen");
		// setAccessible lets reflection call the method whatever its access level.
		fullscreen.setAccessible(true);
		// page script reaches the bridge on a thread of the WebView's own
		AtomicReference<Throwable> failure = new AtomicReference<>();
		// The call runs on a separate thread. Exceptions are kept in failure because an assertion
		// thrown on that thread would not fail the test.
		Thread script = new Thread(() -> {
			try {
				fullscreen.invoke(bridge);
			} catch (Exception e) {
				failure.set(e);
			}
		});
		script.start();
		script.join();
		// Runs whatever the bridge posted to the main looper before the orientation is read.
		idle(50);
		assertNull(failure.get());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
	}

	@Test
	public void aVipCourseAsksANonVipUserToPay() {
		login();
		CourseInfoActivity course = openCourse("1", "index");
		// The prompt arrives after the course response, so the popup is polled for. The contents
		// stay hidden behind it.
		waitFor("pay prompt", () -> shadowOf(app).getLatestPopupWindow() != null);
		View prompt = popup().getContentView();
		assertEquals("需付费才能观看", text(prompt, R.id.pop_message));
		assertEquals(View.GONE, visibility(course, R.id.courseinfo_contents));
		// Confirm opens the VIP screen and closes the course.
		prompt.findViewById(R.id.confirm).performClick();
		assertEquals(VIPActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(course.isFinishing());

		CourseInfoActivity again = openCourse("1", "index");
		// The latest popup still holds the old one until the new one shows, so the second prompt
		// is recognized by a different content view.
		waitFor("second prompt", () -> popup().getContentView() != prompt);
		popup().getContentView().findViewById(R.id.cancel).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void aVipUserWatchesAVipCourse() {
		loginVip();
		CourseInfoActivity course = showCourse("1", "index");
		assertEquals("VIP课程", text(course.getWindow().getDecorView(), R.id.course_tag));
		assertNull(shadowOf(app).getLatestPopupWindow());
	}

	@Test
	public void commentsPageAddAndDeleteTheirOwn() {
		login();
		CourseInfoActivity course = showCourse("24", "index");
		ListView comments = (ListView) course.findViewById(R.id.course_comment_list);
		TextView footer = (TextView) course.findViewById(R.id.footer_loadmore);
		// The count includes one footer row: 10 comments plus the load-more footer.
		assertEquals(10 + 1, comments.getCount());
		assertEquals("加载更多", footer.getText().toString());

		((View) footer.getParent()).performClick();
		waitFor("next comments", () -> comments.getCount() == 13 + 1);
		assertEquals("没有更多了", footer.getText().toString());

		EditText box = (EditText) course.findViewById(R.id.course_comment);
		// Sending with an empty box only shows a toast. A filled box puts the new comment at
		// position 0 and clears the box.
		click(course, R.id.comment_send);
		assertEquals("亲，评论内容不能为空噢", ShadowToast.getTextOfLatestToast());
		box.setText("讲得很清楚");
		click(course, R.id.comment_send);
		waitFor("new comment on top", () -> comments.getCount() == 14 + 1);
		CommentEntity mine = (CommentEntity) comments.getItemAtPosition(0);
		assertEquals("讲得很清楚", mine.getContent());
		assertEquals("", box.getText().toString());

		// Rows are built directly from the adapter to read their delete buttons. Only the user's
		// own comment at 0 shows one; the others hide it.
		View row = comments.getAdapter().getView(0, null, comments);
		View others = comments.getAdapter().getView(1, null, comments);
		assertEquals(View.GONE, others.findViewById(R.id.comment_del).getVisibility());
		row.findViewById(R.id.comment_del).performClick();
		waitFor("own comment deleted", () -> comments.getCount() == 13 + 1);
		// After deletion the top comment has a different id, which shows the new comment itself
		// left the list.
		assertFalse(mine.getComment_id().equals(((CommentEntity) comments.getItemAtPosition(0)).getComment_id()));
	}

	@Test
	public void aLikeCountsOnce() {
		login();
		CourseInfoActivity course = showCourse("24", "index");
		TextView count = (TextView) course.findViewById(R.id.course_thumb_num);
		int before = Integer.parseInt(count.getText().toString());
		click(course, R.id.course_thumb);
		waitFor("like counted", () -> count.getText().toString().equals(String.valueOf(before + 1)));

		click(course, R.id.course_thumb);
		// A second tap is refused with a toast containing that character, and the count stays at
		// before + 1.
		waitFor("repeat refused", () -> ShadowToast.getTextOfLatestToast().contains("已"));
		assertEquals(String.valueOf(before + 1), count.getText().toString());
	}

	@Test
	public void titleBarFadesInAsThePageScrolls() {
		login();
		CourseInfoActivity course = showCourse("24", "index");
		View bar = course.findViewById(R.id.title_layout);
		// Scrolling 50 px puts the bar's alpha strictly between 0 and 1.
		course.findViewById(R.id.course_info_scroll).scrollTo(0, 50);
		assertTrue(bar.getAlpha() > 0 && bar.getAlpha() < 1);
		assertEquals(View.GONE, visibility(course, R.id.hc_returns));
	}

	@Test
	public void backFromTheWelcomeBannerGoesToTheMainScreen() {
		CourseInfoActivity fromWelcome = openCourse("20", "welcome");
		// Opened from the welcome banner, back starts the main screen before finishing. Opened
		// from a list, the return button just finishes and starts nothing.
		fromWelcome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(IndexActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(fromWelcome.isFinishing());

		CourseInfoActivity fromList = openCourse("20", "index");
		click(fromList, R.id.hc_return);
		assertTrue(fromList.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void theVipScreenCallsTheServiceNumber() {
		VIPActivity vip = open(VIPActivity.class);
		click(vip, R.id.vip_content);
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Only the action and the tel scheme are checked, not the number itself.
		assertEquals("tel", call.getData().getScheme());
	}
}
