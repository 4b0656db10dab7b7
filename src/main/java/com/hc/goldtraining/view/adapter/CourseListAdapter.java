/*
 * Shows each category title in a single-TextView row, reusing recycled rows through a ViewHolder
 * kept in the row tag.
 */
package com.hc.goldtraining.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hc.goldtraining.R;
import com.hc.goldtraining.model.entity.CategoryEntity;

import java.util.List;

@SuppressLint("InflateParams")
public class CourseListAdapter extends BaseAdapter {

	private Context mContext;
	private List<CategoryEntity.Category> mList;

	public CourseListAdapter(Context mContext,List<CategoryEntity.Category> mList){
		this.mContext=mContext;
		this.mList=mList;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list shows no rows instead of failing.
		return mList!=null?mList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// Only a new row inflates and looks up its TextView; a recycled row reads the holder back
		// from the tag.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.frag_course_listitem, null);
			holder.category_title=(TextView) convertView.findViewById(R.id.category_title);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.category_title.setText(mList.get(position).getTitle());
		return convertView;
	}

	class ViewHolder{
		TextView category_title;
	}
}
