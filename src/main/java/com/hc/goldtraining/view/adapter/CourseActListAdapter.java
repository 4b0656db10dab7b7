/*
 * List adapter for course rows. Each row shows a course's picture, title, description, view count,
 * and a free or VIP tag. It reuses recycled rows through a ViewHolder kept in the view's tag and
 * refills every field on each getView call. The wildcard list type accepts a list of any Course
 * subclass.
 */
package com.hc.goldtraining.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hc.goldtraining.R;
import com.hc.goldtraining.model.entity.Course;
import com.hc.goldtraining.utils.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CourseActListAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * May be null; getCount then reports no rows, so getItem and getView are never asked for one.
	 */
	private List<? extends Course> mList;
	
	public CourseActListAdapter(Context mContext,List<? extends Course> mList){
		this.mContext=mContext;
		this.mList=mList;
	}
	
	@Override
	public int getCount() {
		return mList!=null?mList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so ids shift when the list changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// Only a new row looks up its views. A recycled row takes them from the holder stored in
		// its tag.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.act_course_list_item, null);
			holder.course_img=(ImageView) convertView.findViewById(R.id.course_img);
			holder.course_name=(TextView) convertView.findViewById(R.id.course_name);
			holder.course_introduce=(TextView) convertView.findViewById(R.id.course_introduce);
			holder.course_num=(TextView) convertView.findViewById(R.id.course_num);
			holder.course_tag=(TextView) convertView.findViewById(R.id.course_tag);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// A null path is treated the same as an empty one.
		if(mList.get(position).getPic_path()!=null&&!mList.get(position).getPic_path().equals("")){
			String url=ImageUtils.checkImgUrl(mList.get(position).getPic_path());
			ImageLoader.getInstance().displayImage(url, holder.course_img);
		}else{
			// A recycled row drops the picture of the course it showed before.
			ImageLoader.getInstance().cancelDisplayTask(holder.course_img);
			holder.course_img.setImageDrawable(null);
		}
		holder.course_name.setText(mList.get(position).getTitle());
		holder.course_introduce.setText(mList.get(position).getDescription());
		holder.course_num.setText(mList.get(position).getView());
		// Only pay type "2" counts as free. Any other value, null included, is tagged VIP in red,
		// so every path resets all three tag properties on a recycled row.
		if(mList.get(position).getPay_type()!=null&&mList.get(position).getPay_type().equals("2")){
			holder.course_tag.setText("免费课程");
			holder.course_tag.setTextColor(Color.parseColor("#2cc17b"));
			holder.course_tag.setBackgroundResource(R.drawable.hc_index_cat_green);
		}else{
			holder.course_tag.setText("VIP课程");
			holder.course_tag.setTextColor(Color.parseColor("#FF0000"));
			holder.course_tag.setBackgroundResource(R.drawable.hc_index_cat_red);
		}
		return convertView;
	}
	/**
	 * Caches the row's child views so getView does not search for them again.
	 */
	class ViewHolder{
		ImageView course_img;
		TextView course_name,course_introduce,course_num,course_tag;
	}
}
