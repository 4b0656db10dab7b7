/*
 * Builds the icon-and-label cells of a grid and highlights the cell at curPosition with its
 * selected icon and the green text colour; other cells use their normal icon and a fixed text
 * colour. setCurPosition only stores the index, so the grid changes only when its cells are bound
 * again, for example after notifyDataSetChanged.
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
import com.hc.goldtraining.model.entity.IndexGridItem;

import java.util.List;

@SuppressLint("InflateParams")
public class IndexGridAdapter extends BaseAdapter {

	private Context mContext;
	private List<IndexGridItem> mList;
	/**
	 * Starts at 0, so the first cell is highlighted until another index is set.
	 */
	private int curPosition=0;

	public IndexGridAdapter(Context mContext,List<IndexGridItem> mList){
		this.mContext=mContext;
		this.mList=mList;
	}

	public void setCurPosition(int curPosition) {
		this.curPosition = curPosition;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			holder=new ViewHolder();
			// Inflated without a parent, hence the suppressed InflateParams lint warning.
			convertView=LayoutInflater.from(mContext).inflate(R.layout.act_index_griditem, null);
			holder.grid_img=(ImageView) convertView.findViewById(R.id.grid_img);
			holder.grid_name=(TextView) convertView.findViewById(R.id.grid_name);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		IndexGridItem item=mList.get(position);
		holder.grid_name.setText(item.getName());
		//选中的tab显示选中图标和绿色文字
		if(position==curPosition){
			holder.grid_img.setImageResource(item.getSelect_img());
			holder.grid_name.setTextColor(mContext.getResources().getColor(R.color.textColor_green));
		}else{
			// Both branches set the icon and the colour, so a recycled cell never keeps an earlier
			// highlight.
			holder.grid_img.setImageResource(item.getImg());
			holder.grid_name.setTextColor(Color.parseColor("#666666"));
		}
		return convertView;
	}

	class ViewHolder{
		ImageView grid_img;
		TextView grid_name;
	}
}
