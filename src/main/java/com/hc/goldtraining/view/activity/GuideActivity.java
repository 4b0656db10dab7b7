/*
 * Shows the first-run guide as four swipeable image pages with a circle indicator. initData
 * attaches the adapter and indicator, tracks the selected page in currentPosition through the
 * page-change listener, and installs a touch listener that reads it. When the user swipes left far
 * enough on the last page, the guide stores firstinstall as "false" in the Guide preferences and
 * moves on to IndexActivity.
 */
package com.hc.goldtraining.view.activity;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;

import com.hc.goldtraining.R;
import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.utils.util.PreferencesUtil;
import com.hc.goldtraining.utils.viewutils.banner.indicator.CirclePageIndicator;
import com.hc.goldtraining.view.adapter.GuidePagerAdapter;
import com.hc.goldtraining.view.base.BaseActivity;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.guide_viewpager)
    ViewPager mGuidePager;

    @Bind(R.id.indicator)
    CirclePageIndicator mIndicator;

    private GuidePagerAdapter mAdapter;

    private int guide_img[] = new int[]{R.drawable.guide_01, R.drawable.guide_02, R.drawable.guide_03, R.drawable.guide_04};

    /**
     * Index of the selected page, updated by onPageSelected; 3 is the last of the four images.
     */
    private int currentPosition = 0;

    /**
     * Minimum leftward travel in pixels, measured between the down and up events, that leaves the
     * guide.
     */
    private float scroll_width = 100f;

    public int getLayoutId() {
        return R.layout.act_guide;
    }

    public void initView() {

    }

    public void initData() {
        mAdapter = new GuidePagerAdapter(this, guide_img);
        mGuidePager.setAdapter(mAdapter);
        mIndicator.setViewPager(mGuidePager);
        // A limit of 3 keeps all four pages alive, since no page is more than three positions from
        // another.
        mGuidePager.setOffscreenPageLimit(3);
        mIndicator.setOnPageChangeListener(pager_OnChangeListener);
        mGuidePager.setOnTouchListener(pager_onTouchListener);
    }

    private ViewPager.OnPageChangeListener pager_OnChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    // A leftward swipe on the last guide page finishes the guide and opens the main screen.
    private View.OnTouchListener pager_onTouchListener = new View.OnTouchListener() {
        float startX, endX, startY, endY;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    endX = event.getX();
                    endY = event.getY();
                    if (currentPosition==guide_img.length-1){
                        // The distance is start minus end, so only a leftward swipe counts.
                        // Starting at 500 and lifting at 380 gives 120 and exits, while 450 to 380
                        // gives 70 and stays.
                        if (startX-endX>=scroll_width){
                            PreferencesUtil.putString(Constants.Preferences.Guide, GuideActivity.this, "firstinstall",
                                        "false");

                            gotoActivity(IndexActivity.class);
                            finish();
                        }
                    }
                    break;
            }
            // Returning false leaves the event to the ViewPager, so paging still works alongside
            // this check.
            return false;
        }
    };

}
