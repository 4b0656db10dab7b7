/*
 * ScrollView that reports scroll changes to an optional listener. Through Pullable, it tells a
 * pull-to-refresh container whether it sits at the top or the bottom.
 */
package com.hc.goldtraining.utils.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.hc.goldtraining.utils.viewutils.pullableview.Pullable;

/**
 * 可下拉/上拉的ScrollView，并把滚动位置回调给监听器
 */
public class StretchScrollView extends ScrollView implements Pullable {

	private StretchScrollViewListener mListener;

	public StretchScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStretchScrollViewListener(StretchScrollViewListener listener) {
		mListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mListener != null) {
			mListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	@Override
	public boolean canPullDown() {
		// True only at the very top, so a pull-down starts only when no content lies above.
		return getScrollY() == 0;
	}

	@Override
	public boolean canPullUp() {
		View child = getChildAt(0);
		// At the bottom when the visible area reaches the end of the content; e.g. child 2000,
		// view 800 and scrollY 1200 give 2000 <= 2000. With no child it reports true.
		return child == null || child.getHeight() <= getScrollY() + getHeight();
	}

	/**
	 * 滚动监听
	 */
	public interface StretchScrollViewListener {
		void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt);
	}
}
