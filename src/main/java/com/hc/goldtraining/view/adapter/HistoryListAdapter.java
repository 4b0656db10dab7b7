/*
 * Reuses CourseActListAdapter unchanged for a list of Course items, passing both arguments
 * straight to its constructor.
 */
package com.hc.goldtraining.view.adapter;

import android.content.Context;

import com.hc.goldtraining.model.entity.Course;

import java.util.List;

/**
 * 观看记录列表，行与课程列表相同
 */
public class HistoryListAdapter extends CourseActListAdapter {

	public HistoryListAdapter(Context mContext, List<Course> mList) {
		super(mContext, mList);
	}
}
