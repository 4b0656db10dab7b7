/*
 * Advances the pager one page per interval using a Runnable that reposts itself on a main-looper
 * Handler. startAutoScroll sets the flag and schedules the first run; stopAutoScroll, which also
 * runs on detach, clears the flag and drops the pending post.
 */
package com.hc.goldtraining.utils.viewutils.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的ViewPager：每隔interval切换到下一页，离开窗口时停止
 */
public class AutoScrollViewPager extends ViewPager {

	private static final long DEFAULT_INTERVAL = 1500;

	private long interval = DEFAULT_INTERVAL;
	private boolean isAutoScroll = false;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			if (!isAutoScroll) {
				return;
			}
			PagerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 1) {
				int next = getCurrentItem() + 1;
				// From the last item it wraps to 0: with 3 pages, item 2 gives next 3, which
				// equals the count, so 0.
				if (next >= adapter.getCount()) {
					next = 0;
				}
				setCurrentItem(next, true);
			}
			// Reposts even when it could not scroll, so scrolling begins once the adapter has two
			// or more pages; a changed interval takes effect here.
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * 开始自动轮播（重复调用不会加快速度）
	 */
	public void startAutoScroll() {
		isAutoScroll = true;
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	/**
	 * 停止自动轮播
	 */
	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoScroll();
		super.onDetachedFromWindow();
	}
}
