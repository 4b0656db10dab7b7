/*
 * Adapter for the index feed list. Each row shows an article image, a play icon for on-demand
 * courses, a free or VIP tag, the title, description, author, view count and a category label. The
 * first row also shows a "recently updated" header. Recycled rows keep their views in a ViewHolder
 * stored in the row's tag, and getView sets each part from the Course at that position.
 */
package com.hc.goldtraining.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hc.goldtraining.R;
import com.hc.goldtraining.model.entity.Course;
import com.hc.goldtraining.utils.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressLint("InflateParams")
public class IndexFragListAdapter extends BaseAdapter {

	private Context mContext;
	private List<Course> mList;
	/**
	 * Set from outside through setCurPosition; getView does not read it.
	 */
	private int curPosition=0;
	
	public IndexFragListAdapter(Context mContext,List<Course> mList){
		this.mContext=mContext;
		this.mList=mList;
	}
	
	public void setCurPosition(int curPosition) {
		this.curPosition = curPosition;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is not called.
		return mList!=null?mList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.frag_index_listitem, null);
			holder.play_icon=(ImageView) convertView.findViewById(R.id.play_icon);
			holder.update_layout=(LinearLayout) convertView.findViewById(R.id.update_layout);
			holder.article_img=(ImageView) convertView.findViewById(R.id.article_img);
			holder.plate_logo=(ImageView) convertView.findViewById(R.id.plate_logo);
			holder.update_time=(TextView) convertView.findViewById(R.id.update_time);
			holder.title=(TextView) convertView.findViewById(R.id.title);
			holder.money_tag=(TextView) convertView.findViewById(R.id.money_tag);
			holder.sub_title=(TextView) convertView.findViewById(R.id.sub_title);
			holder.plate=(TextView) convertView.findViewById(R.id.plate);
			holder.viewNum=(TextView) convertView.findViewById(R.id.viewNum);
			holder.type=(TextView) convertView.findViewById(R.id.type);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Every row loads an image, even when the path is empty, so the image is replaced on each
		// recycled row.
		ImageLoader.getInstance().displayImage(ImageUtils.checkImgUrl(mList.get(position).getPic_path()), holder.article_img); 
		//判断是否为点播课程
		if(mList.get(position).getMovie_url() != null && !mList.get(position).getMovie_url().equals("")){  
			holder.play_icon.setVisibility(View.VISIBLE);
		}else{  
			holder.play_icon.setVisibility(View.GONE);
		}
		//时间轴
		if(position==0){
			holder.update_layout.setVisibility(View.VISIBLE);
			holder.update_time.setText("最近更新 ");
		}else{
			holder.update_layout.setVisibility(View.GONE);
		}
		//免费课程 VIP课程
		if(mList.get(position).getPay_type().equals("2")){ 
			holder.money_tag.setText("免费课程");
			holder.money_tag.setTextColor(mContext.getResources().getColor(R.color.textColor_green));
			holder.money_tag.setBackgroundResource(R.drawable.hc_index_cat_green);
		}else if(mList.get(position).getPay_type().equals("1")){
			holder.money_tag.setText("VIP课程");
			holder.money_tag.setTextColor(mContext.getResources().getColor(R.color.textColor_red));
			holder.money_tag.setBackgroundResource(R.drawable.hc_index_cat_red);
		}
		holder.title.setText(mList.get(position).getTitle());
		holder.sub_title.setText(mList.get(position).getDescription());
		// The author gets a trailing separator, so "Li" shows as "Li · " in front of the view
		// count.
		holder.plate.setText(mList.get(position).getWrite_author()+" · ");
		holder.viewNum.setText(mList.get(position).getView());
		// The label is framed by dashes: for example "news" becomes "—news—".
		holder.type.setText("—"+mList.get(position).getTitle_express()+"—"); 
		return convertView;
	}
	
	/**
	 * Holds the row's child views so each reuse skips findViewById.
	 */
	class ViewHolder{
		ImageView play_icon,article_img,plate_logo;
		LinearLayout update_layout;
		TextView update_time,title,money_tag,sub_title,plate,viewNum,type;
	}
	
	

}
