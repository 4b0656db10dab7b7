/*
 * Drives the browsing screens against the stub server's data: the main screen's tab grid and
 * pager, the home tab's banner and paged course list, the categories tab and one category's course
 * list, search with its login rule and saved keywords, and watch history. Each test opens screens
 * through the base class, waits for rows to arrive, then checks the intents the app starts. The
 * extras id and from show where a tap leads. Paging is driven with the base pull gestures, and the
 * counts asserted (pages of 10, totals of 12 or 24) come from the stub server's data.
 */
package com.hc.goldtraining;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.entity.CategoryEntity;
import com.hc.goldtraining.model.entity.Course;
import com.hc.goldtraining.utils.util.PreferencesUtil;
import com.hc.goldtraining.utils.viewutils.banner.AutoScrollViewPager;
import com.hc.goldtraining.utils.viewutils.banner.ImagePagerAdapter;
import com.hc.goldtraining.view.activity.CourseInfoActivity;
import com.hc.goldtraining.view.activity.CourseListActivity;
import com.hc.goldtraining.view.activity.HistoryActivity;
import com.hc.goldtraining.view.activity.IndexActivity;
import com.hc.goldtraining.view.activity.SearchActivity;
import com.hc.goldtraining.view.activity.WebViewActivity;
import com.hc.goldtraining.view.fragment.CategoryFragment;
import com.hc.goldtraining.view.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import stubserver.CourseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Main screen, home tab, categories, course lists, search and watch history. */
public class BrowseTest extends AppTestBase {

	/**
	 * Checks that each loaded item's pay_type equals "2". An empty adapter passes trivially.
	 */
	private static void assertAllFree(ListAdapter adapter) {
		for (int i = 0; i < adapter.getCount(); i++) {
			assertEquals("2", ((Course) adapter.getItem(i)).getPay_type());
		}
	}

	@Test
	public void mainScreenKeepsTabsAndPagerInStep() {
		IndexActivity index = open(IndexActivity.class);
		GridView grid = (GridView) index.findViewById(R.id.index_grid);
		ViewPager pager = (ViewPager) index.findViewById(R.id.index_viewpager);
		// The label color that marks the selected tab, checked in both directions of the
		// grid-pager sync.
		int green = app.getResources().getColor(R.color.textColor_green);

		// Clicking grid position 2 must move the pager to page 2 and color that label. The view
		// passed is the third grid cell.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		idle(50);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(green, ((TextView) grid.getChildAt(2).findViewById(R.id.grid_name)).getCurrentTextColor());

		// Checks the reverse direction: changing the pager page must recolor the grid, turning tab
		// 1 green and tab 2 not.
		pager.setCurrentItem(1);
		idle(50);
		assertEquals(green, ((TextView) grid.getChildAt(1).findViewById(R.id.grid_name)).getCurrentTextColor());
		assertTrue(green != ((TextView) grid.getChildAt(2).findViewById(R.id.grid_name)).getCurrentTextColor());

		// onKeyUp returning true for back means the screen kept itself open and showed the exit
		// toast instead of finishing.
		assertTrue(index.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeTabShowsBannerAndFreeCoursesAndPages() {
		IndexActivity index = open(IndexActivity.class);
		ListView list = (ListView) index.findViewById(R.id.index_list);
		// The first page from the server has exactly 10 rows.
		waitForRows(list, 10);
		assertEquals(10, list.getCount());
		assertAllFree(list.getAdapter());

		AutoScrollViewPager banner = (AutoScrollViewPager) index.findViewById(R.id.index_banner);
		// The pager position can run past the number of banners, so the real count of 4 is
		// compared and the current item is taken modulo 4.
		assertEquals(4, ((ImagePagerAdapter) banner.getAdapter()).getRealCount());
		assertEquals(0, banner.getCurrentItem() % 4);
		// 2100 ms of looper time fires one auto-scroll step, moving the banner from index 0 to 1
		// modulo 4.
		idle(2100);
		assertEquals(1, banner.getCurrentItem() % 4);

		View pull = index.findViewById(R.id.refresh_index);
		pullUp(pull);
		// More than 10 rows means the second page was appended rather than replacing the first.
		waitFor("next page shown", () -> list.getCount() > 10);
		assertAllFree(list.getAdapter());

		pullDown(pull);
		// A pull down reloads page one and replaces the list, so the count drops back to exactly
		// 10.
		waitFor("refreshed first page", () -> list.getCount() == 10);

		// A null view is enough here: the item click listener gets position 0 and builds the
		// detail intent from that row.
		list.performItemClick(null, 0, 0);
		Intent detail = nextStarted();
		assertEquals(CourseInfoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(((Course) list.getItemAtPosition(0)).getId(), detail.getStringExtra("id"));
		assertEquals("index", detail.getStringExtra("from"));

		ImagePagerAdapter pages = (ImagePagerAdapter) banner.getAdapter();
		((View) pages.instantiateItem(banner, 0)).performClick();
		Intent course = nextStarted();
		assertEquals(CourseInfoActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("24", course.getStringExtra("id"));
		((View) pages.instantiateItem(banner, 1)).performClick();
		Intent page = nextStarted();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").endsWith("/page/intro.html"));
		assertEquals("index", page.getStringExtra("from"));
	}

	@Test
	public void homeTabWithoutBannersStillListsCourses() throws Exception {
		// Writes data with no banners and a single course to a temporary file, to check that the
		// home list still loads when the banner list is empty.
		Path data = Files.createTempFile("nobanner", ".json");
		Files.write(data, "{\"banners\":[],\"courses\":[{\"id\":\"1\",\"pay_type\":\"2\"}],\"comments\":[]}"
				.getBytes(StandardCharsets.UTF_8));
		// The shared server must be stopped before another one can bind the same port 8765.
		server.stop();
		try {
			server = CourseServer.start(8765, data.toString());
			IndexActivity index = open(IndexActivity.class);
			waitForRows((ListView) index.findViewById(R.id.index_list), 1);
		} finally {
			server.stop();
			server = CourseServer.start(8765);
			Files.delete(data);
		}
	}

	@Test
	public void aMainScreenOpenedAgainGetsTabsOfItsOwn() {
		IndexActivity first = open(IndexActivity.class);
		waitForRows((ListView) first.findViewById(R.id.index_list), 10);
		// Tapping the avatar shows a popup. Its content view's context shows which activity the Me
		// tab is attached to.
		MeFragment.newInstance().getView().findViewById(R.id.user_head).performClick();
		assertSame(first, popup().getContentView().getContext());
		// After the first screen is destroyed, a second one must not reuse the tabs or popup built
		// for it. The visible banner and the popup's context check this.
		destroy(first);

		IndexActivity second = open(IndexActivity.class);
		waitForRows((ListView) second.findViewById(R.id.index_list), 10);
		assertEquals(View.VISIBLE, second.findViewById(R.id.banner_layout).getVisibility());
		MeFragment.newInstance().getView().findViewById(R.id.user_head).performClick();
		assertSame(second, popup().getContentView().getContext());
	}

	@Test
	public void aVipUserPullsUpToTheEndAndRefreshesAgain() {
		// As a VIP the home list pages past the first courses, from 10 to 20 to 24 rows. A fourth
		// pull only gets the no-more-data toast.
		loginVip();
		IndexActivity index = open(IndexActivity.class);
		ListView list = (ListView) index.findViewById(R.id.index_list);
		View pull = index.findViewById(R.id.refresh_index);
		waitForRows(list, 10);
		pullUp(pull);
		waitForRows(list, 20);
		pullUp(pull);
		waitForRows(list, 24);
		pullUp(pull);
		waitForToast("没有更多数据了");

		pullDown(pull);
		waitFor("refreshed first page", () -> list.getCount() == 10);
	}

	@Test
	public void categoriesTabPagesAndOpensCourseListAndSearch() {
		open(IndexActivity.class);
		View tab = CategoryFragment.newInstance().getView();
		ListView list = (ListView) tab.findViewById(R.id.course_list);
		waitForRows(list, 10);

		pullUp(tab.findViewById(R.id.refresh_course));
		// The categories total 12, so the second page adds 2.
		waitFor("second page of categories", () -> list.getCount() == 12);
		pullDown(tab.findViewById(R.id.refresh_course));
		waitFor("first page again", () -> list.getCount() == 10);

		CategoryEntity.Category first = (CategoryEntity.Category) list.getItemAtPosition(0);
		list.performItemClick(null, 0, 0);
		Intent courses = nextStarted();
		assertEquals(CourseListActivity.class.getName(), courses.getComponent().getClassName());
		assertEquals(first.getCate_id(), courses.getStringExtra("cate_id"));
		// A category tap also stores its title under "title" in the user preferences. The course
		// list screen reads this for its header.
		assertEquals(first.getTitle(), PreferencesUtil.getString(Constants.Preferences.User, app, "title", ""));

		// On this tab, hc_confirm opens search.
		tab.findViewById(R.id.hc_confirm).performClick();
		assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void courseListShowsCategoryCoursesAndPages() {
		// The header comes from this stored title, not from the intent, so it is set before the
		// screen opens.
		PreferencesUtil.putString(Constants.Preferences.User, app, "title", "销售技巧");
		CourseListActivity courses = open(CourseListActivity.class,
				new Intent(app, CourseListActivity.class).putExtra("cate_id", "1"));
		ListView list = (ListView) courses.findViewById(R.id.course_list);
		assertEquals("销售技巧", ((TextView) courses.findViewById(R.id.hc_title)).getText().toString());
		waitForRows(list, 10);
		// The progress view is hidden once the first page arrives.
		assertEquals(View.GONE, courses.findViewById(R.id.progress).getVisibility());

		pullUp(courses.findViewById(R.id.refresh_course));
		waitFor("second page", () -> list.getCount() > 10);

		list.performItemClick(null, 0, 0);
		Intent detail = nextStarted();
		assertEquals(((Course) list.getItemAtPosition(0)).getId(), detail.getStringExtra("id"));
		assertEquals("course", detail.getStringExtra("from"));
	}

	@Test
	public void searchNeedsTextAndALogin() {
		SearchActivity search = open(SearchActivity.class);
		AutoCompleteTextView edit = (AutoCompleteTextView) search.findViewById(R.id.search_edit);
		// With an empty box, the done action only shows a toast. With text but no login, the
		// search is refused with another toast.
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		edit.setText("课程");
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitForToast("登录后才能搜索哦~");
	}

	@Test
	public void searchPagesRemembersKeywordsAndStartsANewKeywordAtPageOne() {
		login();
		SearchActivity search = open(SearchActivity.class);
		AutoCompleteTextView edit = (AutoCompleteTextView) search.findViewById(R.id.search_edit);
		ListView list = (ListView) search.findViewById(R.id.search_list);
		edit.setText("课程");
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitForRows(list, 10);

		ScrollView scroll = (ScrollView) search.findViewById(R.id.search_scroll);
		// The search screen pages on a plain ScrollView. It is scrolled to the bottom of its child
		// and dragged up 200 px to load more.
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		drag(scroll, 100, 400, 100, 200);
		waitFor("next page of results", () -> list.getCount() > 10);
		assertAllFree(list.getAdapter());

		edit.setText("销售");
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// A new keyword restarts at page one: the list is replaced by fewer than 10 matches
		// instead of being appended to the rows already shown.
		waitFor("results of the new keyword", () -> list.getCount() > 0 && list.getCount() < 10);
		assertTrue(((Course) list.getItemAtPosition(0)).getTitle().contains("销售"));

		list.performItemClick(null, 0, 0);
		assertEquals("search", nextStarted().getStringExtra("from"));

		SearchActivity again = open(SearchActivity.class);
		AutoCompleteTextView suggestions = (AutoCompleteTextView) again.findViewById(R.id.search_edit);
		// A new search screen fills the field's adapter with saved keywords asynchronously, newest
		// first, so the second keyword is at 0 and the first at 1.
		waitFor("past keywords", () -> suggestions.getAdapter() != null);
		assertEquals("销售", suggestions.getAdapter().getItem(0));
		assertEquals("课程", suggestions.getAdapter().getItem(1));

		// The clear control finishes the search screen.
		again.findViewById(R.id.search_clear).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void historyListsOpenedCourses() {
		login();
		// A logged-in user opens course 24. Waiting for the title ensures the detail loaded before
		// history is read.
		CourseInfoActivity course = open(CourseInfoActivity.class, new Intent(app, CourseInfoActivity.class)
				.putExtra("id", "24").putExtra("from", "index"));
		TextView title = (TextView) course.findViewById(R.id.course_title);
		waitFor("course shown", () -> title.getText().length() > 0);

		HistoryActivity history = open(HistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.history_list);
		waitForRows(list, 1);
		assertEquals("24", ((Course) list.getItemAtPosition(0)).getId());
		assertEquals(View.GONE, history.findViewById(R.id.progress).getVisibility());

		list.performItemClick(null, 0, 0);
		Intent detail = nextStarted();
		assertEquals("24", detail.getStringExtra("id"));
		assertEquals("history", detail.getStringExtra("from"));
	}
}
