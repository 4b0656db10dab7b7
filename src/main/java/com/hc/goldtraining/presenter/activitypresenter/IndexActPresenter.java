/*
 * Wires the home screen's four tabs: a ViewPager of four fragments and a GridView acting as the
 * tab bar, kept in step both ways. Swiping the pager moves the grid's highlighted cell through
 * onPageSelected, and tapping a cell highlights it and switches the pager page. mAdapter stays
 * null until initGrid runs, and the page listener uses it, so initGrid has to run before the user
 * can change pages. onKeyUP turns the back key into a press-twice-to-exit gesture.
 */
package com.hc.goldtraining.presenter.activitypresenter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.hc.goldtraining.R;
import com.hc.goldtraining.model.entity.IndexGridItem;
import com.hc.goldtraining.presenter.BasePresenter;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.view.adapter.IndexGridAdapter;
import com.hc.goldtraining.view.adapter.IndexPagerAdapter;
import com.hc.goldtraining.view.base.BaseActivity;
import com.hc.goldtraining.view.base.BaseFragment;
import com.hc.goldtraining.view.fragment.CategoryFragment;
import com.hc.goldtraining.view.fragment.IndexFragment;
import com.hc.goldtraining.view.fragment.MeFragment;
import com.hc.goldtraining.view.fragment.NewsFragment;

import java.util.ArrayList;
import java.util.List;

public class IndexActPresenter extends BasePresenter<Object> {
	
	private IndexPagerAdapter mPagerAdapter;
	private IndexGridAdapter mAdapter;
	
	/**
	 * The three arrays are parallel: index i gives the label, normal icon and selected icon of tab
	 * i. Their order matches the fragment order in initViewPager.
	 */
	public String[] itemName = new String[] {
			"首页", "课程", "消息", "我的"
	};
	
	public int[] itemImg = new int[] {
			R.drawable.hc_index, R.drawable.hc_course,
			R.drawable.hc_news, R.drawable.hc_me
	};
	
	public int[] itemImg_select = new int[] {
			R.drawable.hc_index_select, R.drawable.hc_course_select,
			R.drawable.hc_news_select, R.drawable.hc_me_select
	};

	// 装fragment
	List<BaseFragment> fragments = new ArrayList<BaseFragment>();

	private ViewPager index_viewpager;

	public IndexActPresenter(Context context) {
		mContext = context;
	}

	public void initViewPager(ViewPager vp) {
		this.index_viewpager = vp;
		
		// Fragment order fixes page positions 0 to 3, which must match the grid cell positions
		// because both listeners pass positions straight across.
		fragments.add(IndexFragment.newInstance());
		fragments.add(CategoryFragment.newInstance());
		fragments.add(NewsFragment.newInstance());
		fragments.add(MeFragment.newInstance());
		
		// Assumes mContext is a BaseActivity, for its support fragment manager.
		mPagerAdapter = new IndexPagerAdapter(((BaseActivity)mContext)
				.getSupportFragmentManager(), fragments);
		vp.setAdapter(mPagerAdapter);
		
		vp.setOnPageChangeListener(pager_changeListener);
		// A limit of 3 with four pages keeps every fragment alive whichever page is shown, so
		// switching tabs does not rebuild them.
		vp.setOffscreenPageLimit(3);
	}

	public void initGrid(GridView index_grid) {
		List<IndexGridItem> mList = getListData();
		
		mAdapter = new IndexGridAdapter(mContext, mList);
		index_grid.setAdapter(mAdapter);
		index_grid.setOnItemClickListener(grid_itemClickListener);
	}
	
	private List<IndexGridItem> getListData() {
		List<IndexGridItem> mList = new ArrayList<IndexGridItem>();
		// Builds one IndexGridItem per entry in itemName, so the two icon arrays must be at least
		// as long.
		for(int i = 0; i < itemName.length; i++) {
			IndexGridItem item = new IndexGridItem();
			item.setImg(itemImg[i]);
			item.setName(itemName[i]);
			item.setSelect_img(itemImg_select[i]);
			
			mList.add(item);
		}
		
		return mList;
	}
	
	private ViewPager.OnPageChangeListener pager_changeListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			// Highlights the cell of the page that became current, so the tab bar follows swipes.
			mAdapter.setCurPosition(position);
			mAdapter.notifyDataSetChanged();
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};
	
	private AdapterView.OnItemClickListener grid_itemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			mAdapter.setCurPosition(position);
			mAdapter.notifyDataSetChanged();
			
			// When the page changes, this also fires onPageSelected, which sets the same position
			// again.
			index_viewpager.setCurrentItem(position);
		}
	};
	
	/**
	 * Returns true when a back press was consumed to show the exit hint; other keys return false.
	 * firstTime holds the time of the last hint, and a second press within 2000 ms ends the
	 * process. Example: presses at 10000 and 11500 differ by 1500, so the second exits; presses at
	 * 10000 and 12500 differ by 2500, so a new hint shows and firstTime becomes 12500.
	 */
	public boolean onKeyUP(int keyCode, KeyEvent event) {
		Boolean outb = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			long secondTime = System.currentTimeMillis();
			if (secondTime - firstTime > 2000) {
				ToastUtils.showToast(mContext.getApplicationContext(), "再按一次退出程序");
				firstTime = secondTime;// 更新firstTime
				outb = true;
			} else {
				System.exit(0);
				outb = false;
			}
			break;
		}
		
		return outb;
	}
}
