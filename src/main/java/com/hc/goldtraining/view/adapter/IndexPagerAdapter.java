/*
 * Serves fragments from the given list by position for a ViewPager; FragmentPagerAdapter calls
 * getItem only when the manager does not yet hold a fragment for that position.
 */
package com.hc.goldtraining.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hc.goldtraining.view.base.BaseFragment;

import java.util.List;

public class IndexPagerAdapter extends FragmentPagerAdapter {

	private List<BaseFragment> mList;

	public IndexPagerAdapter(FragmentManager fm,List<BaseFragment> mList){
		super(fm);
		this.mList=mList;
	}

	@Override
	public Fragment getItem(int position) {
		return mList.get(position);
	}

	@Override
	public int getCount() {
		return mList!=null?mList.size():0;
	}
}
