/*
 * Runs a five-state machine from dispatchTouchEvent. A drag beyond the slop starts a pull only
 * from INIT and only if the first Pullable child allows it; the child's translationY then follows
 * the finger. Releasing past the threshold enters REFRESHING or LOADING and calls the listener.
 * Those states end only through refreshFinish or loadmoreFinish, which restore the offset and the
 * tip texts.
 */
package com.hc.goldtraining.utils.viewutils.pullableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载布局。包裹一个实现了Pullable接口的内容控件：
 * 内容在顶部时下拉出现头部（下拉刷新 -> 释放立即刷新 -> 正在刷新...），
 * 内容在底部时上拉出现底部（上拉加载更多 -> 释放立即加载 -> 正在加载...）。
 * 刷新或加载中不会开始新的拉动，调用refreshFinish/loadmoreFinish后内容回到原位。
 */
public class PullToRefreshLayout extends FrameLayout {

	private static final int INIT = 0;
	private static final int PULLING_DOWN = 1;
	private static final int PULLING_UP = 2;
	private static final int REFRESHING = 3;
	private static final int LOADING = 4;

	private int state = INIT;

	private OnRefreshListener mListener;

	private TextView mHeadView;
	private TextView mFootView;

	/** 释放后进入刷新/加载所需的拉动距离 */
	private float mThreshold;
	/** 开始拉动前手指需要移动的距离 */
	private float mSlop;

	private float mDownY;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// At density 2 the threshold is 120 px and the slop 8 px. Both must be set before
		// createTipView, which sizes the tip views to the threshold height.
		mThreshold = 60 * density;
		mSlop = 4 * density;

		mHeadView = createTipView(context, Gravity.TOP);
		mFootView = createTipView(context, Gravity.BOTTOM);
		// 头部、底部先加入，画在内容下面，内容移开后才露出来
		addView(mHeadView);
		addView(mFootView);
		resetTips();
	}

	private TextView createTipView(Context context, int gravity) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.GRAY);
		tv.setTextSize(14);
		tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) mThreshold, gravity));
		tv.setVisibility(View.INVISIBLE);
		return tv;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/**
	 * 结束刷新，内容回到原位
	 * 
	 * @param result 0成功，1失败
	 */
	public void refreshFinish(int result) {
		// Calls in any other state are ignored, so a late finish cannot disturb a pull in
		// progress.
		if (state == REFRESHING) {
			reset();
		}
	}

	/**
	 * 结束加载，内容回到原位
	 * 
	 * @param result 0成功，1失败
	 */
	public void loadmoreFinish(int result) {
		if (state == LOADING) {
			reset();
		}
	}

	private void reset() {
		state = INIT;
		setOffset(0);
		resetTips();
	}

	private void resetTips() {
		mHeadView.setText("下拉刷新");
		mFootView.setText("上拉加载更多");
		mHeadView.setVisibility(View.INVISIBLE);
		mFootView.setVisibility(View.INVISIBLE);
	}

	/** 内容控件：实现Pullable的子控件 */
	private Pullable getContentView() {
		// The content is looked up on each call and the first Pullable child is used; with none,
		// no pull ever starts and setOffset does nothing.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof Pullable) {
				return (Pullable) getChildAt(i);
			}
		}
		return null;
	}

	/** 正数内容下移（下拉），负数内容上移（上拉） */
	private void setOffset(float offset) {
		Pullable content = getContentView();
		if (content != null) {
			((View) content).setTranslationY(offset);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			// Children still get the down event, so taps and scrolling work until a pull begins.
			super.dispatchTouchEvent(ev);
			// 总是接收后续事件，以便判断是否开始拉动
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mDownY;
			// A pull can start only from INIT, so moves during REFRESHING or LOADING go straight
			// to the children.
			if (state == INIT) {
				Pullable content = getContentView();
				if (content != null) {
					if (dy > mSlop && content.canPullDown()) {
						state = PULLING_DOWN;
						mHeadView.setVisibility(View.VISIBLE);
						cancelChildren(ev);
					} else if (dy < -mSlop && content.canPullUp()) {
						state = PULLING_UP;
						mFootView.setVisibility(View.VISIBLE);
						cancelChildren(ev);
					}
				}
			}
			if (state == PULLING_DOWN) {
				// The offset follows the finger 1:1 and never crosses to the other direction; with
				// a 120 px threshold, a 130 px drag shows the release text.
				float offset = Math.max(0, dy);
				setOffset(offset);
				mHeadView.setText(offset >= mThreshold ? "释放立即刷新" : "下拉刷新");
				return true;
			} else if (state == PULLING_UP) {
				float offset = Math.max(0, -dy);
				setOffset(-offset);
				mFootView.setText(offset >= mThreshold ? "释放立即加载" : "上拉加载更多");
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float upDy = ev.getY() - mDownY;
			if (state == PULLING_DOWN) {
				// Only a real ACTION_UP past the threshold starts a refresh; a cancelled gesture
				// or a short pull snaps back through reset.
				if (upDy >= mThreshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
					state = REFRESHING;
					// The content is held at exactly the threshold height, so the header stays
					// visible while refreshing.
					setOffset(mThreshold);
					mHeadView.setText("正在刷新...");
					if (mListener != null) {
						mListener.onRefresh(this);
					}
				} else {
					reset();
				}
				return true;
			} else if (state == PULLING_UP) {
				if (-upDy >= mThreshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
					state = LOADING;
					setOffset(-mThreshold);
					mFootView.setText("正在加载...");
					if (mListener != null) {
						mListener.onLoadMore(this);
					}
				} else {
					reset();
				}
				return true;
			}
			break;
		default:
			// Other actions, such as extra pointers, are consumed while pulling, so children never
			// see them mid-pull.
			if (state == PULLING_DOWN || state == PULLING_UP) {
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** 开始拉动时取消子控件的触摸（避免触发点击、长按和滚动） */
	private void cancelChildren(MotionEvent ev) {
		// Sends a copy of the current event as ACTION_CANCEL through the FrameLayout dispatch,
		// bypassing this class's state logic, then recycles the copy.
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.dispatchTouchEvent(cancel);
		cancel.recycle();
	}

	/**
	 * 刷新加载回调接口
	 */
	public interface OnRefreshListener {
		/**
		 * 刷新操作
		 */
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		/**
		 * 加载操作
		 */
		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}
}
