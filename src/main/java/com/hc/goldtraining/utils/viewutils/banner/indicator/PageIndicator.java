/*
 * Contract for banner indicators that follow a ViewPager: they receive its page changes, can be
 * bound with an optional starting page, and update on notifyDataSetChanged.
 */
package com.hc.goldtraining.utils.viewutils.banner.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

  
    void setCurrentItem(int item);

  
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * 通知
     */
    void notifyDataSetChanged();
}
