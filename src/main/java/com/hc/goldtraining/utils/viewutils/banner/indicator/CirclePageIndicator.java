/*
 * Draws one dot per real page of an attached ViewPager, centred horizontally, filling the current
 * page's dot and outlining the rest. setViewPager makes this view the pager's page-change
 * listener. onPageSelected records the position and redraws, and all three callbacks are forwarded
 * to the listener given through setOnPageChangeListener. For an ImagePagerAdapter the dot count is
 * its real banner count, and the large page position is reduced modulo that count when drawing.
 */
package com.hc.goldtraining.utils.viewutils.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.hc.goldtraining.utils.viewutils.banner.ImagePagerAdapter;

/**
 * 圆点页面指示器：每个真实页面一个圆点，当前页实心，其他空心，居中绘制
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;

	private float mRadius;
	private float mGap;
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sizes are in dp: at density 2 the radius is 8 px, the gap 16 px and the outline 2 px.
		float density = context.getResources().getDisplayMetrics().density;
		mRadius = 4 * density;
		mGap = 8 * density;
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(Color.WHITE);
		mPaintStroke.setStyle(Paint.Style.STROKE);
		mPaintStroke.setStrokeWidth(1 * density);
		mPaintStroke.setColor(Color.LTGRAY);
	}

	/** 真实页面数 */
	private int getPageCount() {
		if (mViewPager == null) {
			return 0;
		}
		PagerAdapter adapter = mViewPager.getAdapter();
		if (adapter == null) {
			return 0;
		}
		// ImagePagerAdapter reports Integer.MAX_VALUE pages, so its real count is used instead.
		if (adapter instanceof ImagePagerAdapter) {
			return ((ImagePagerAdapter) adapter).getRealCount();
		}
		return adapter.getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		// With 3 dots, radius 8, gap 16 and width 200: step is 32, total is 80, the first centre
		// is at 60 + 8 = 68, then 100 and 132; page 7 lights dot 1.
		int current = mCurrentPage % count;
		float step = mRadius * 2 + mGap;
		float total = count * mRadius * 2 + (count - 1) * mGap;
		float left = (getWidth() - total) / 2 + mRadius;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			float cx = left + i * step;
			canvas.drawCircle(cx, cy, mRadius, i == current ? mPaintFill : mPaintStroke);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			int count = getPageCount();
			// Without an exact width it asks for padding plus all dots and gaps plus 1 px, capped
			// by the parent under AT_MOST; the height asks for three radii so the dots have room.
			int wanted = (int) (getPaddingLeft() + getPaddingRight() + count * mRadius * 2
					+ Math.max(0, count - 1) * mGap + 1);
			width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, width) : wanted;
		}
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int wanted = (int) (getPaddingTop() + getPaddingBottom() + mRadius * 3 + 1);
			height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public void setViewPager(ViewPager view) {
		if (mViewPager == view) {
			return;
		}
		mViewPager = view;
		// This replaces any listener already set on the pager, so other listeners must be
		// registered through setOnPageChangeListener to keep receiving events.
		mViewPager.setOnPageChangeListener(this);
		mCurrentPage = mViewPager.getCurrentItem();
		// Layout is requested because the measured width depends on the new pager's page count.
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (mViewPager != null) {
			mViewPager.setCurrentItem(item);
		}
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
