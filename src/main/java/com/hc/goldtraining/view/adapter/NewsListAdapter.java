/*
 * Binds message rows showing title, content and time, reusing recycled rows through a ViewHolder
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
import com.hc.goldtraining.model.entity.NewsEntity;

import java.util.List;

@SuppressLint("InflateParams")
public class NewsListAdapter extends BaseAdapter {

	private Context mContext;
	private List<NewsEntity.Messages> mList;

	public NewsListAdapter(Context mContext,List<NewsEntity.Messages> mList){
		this.mContext=mContext;
		this.mList=mList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mList!=null?mList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are positions, so they shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			holder=new ViewHolder();
			// Inflated without a parent, hence the suppressed InflateParams lint warning; the view
			// lookups happen only for new rows.
			convertView=LayoutInflater.from(mContext).inflate(R.layout.frag_news_listitem, null);
			holder.news_title=(TextView) convertView.findViewById(R.id.news_title);
			holder.news_content=(TextView) convertView.findViewById(R.id.news_content);
			holder.news_time=(TextView) convertView.findViewById(R.id.news_time);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// All three fields are overwritten on every bind, so a recycled row never shows an older
		// message.
		NewsEntity.Messages item=mList.get(position);
		holder.news_title.setText(item.getTitle());
		holder.news_content.setText(item.getContent());
		holder.news_time.setText(item.getAdd_time());
		return convertView;
	}

	class ViewHolder{
		TextView news_title,news_content,news_time;
	}
}
