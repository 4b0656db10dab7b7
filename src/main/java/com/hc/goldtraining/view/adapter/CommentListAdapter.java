/*
 * Binds comment rows for a ListView, reusing recycled rows through a ViewHolder stored in the row
 * tag. Each row shows avatar, nickname, text and time. A delete action appears only on comments
 * whose nickname equals the logged-in nickname, and tapping it hands the comment id to the hosting
 * context, which must implement CourseInfoView.
 */
package com.hc.goldtraining.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hc.goldtraining.R;
import com.hc.goldtraining.model.entity.CommentEntity;
import com.hc.goldtraining.utils.util.ImageUtils;
import com.hc.goldtraining.view.fragment.interfaces.CourseInfoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressLint("InflateParams")
public class CommentListAdapter extends BaseAdapter {

	private Context mContext;
	private List<CommentEntity> mList;
	/** 当前登录用户的昵称，用于判断是否显示删除 */
	private String nickname;

	public CommentListAdapter(Context mContext,List<CommentEntity> mList,String nickname){
		this.mContext=mContext;
		this.mList=mList;
		this.nickname=nickname;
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
		// Ids are positions, not comment ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			holder=new ViewHolder();
			// Inflated without a parent, which is why the InflateParams lint warning is
			// suppressed.
			convertView=LayoutInflater.from(mContext).inflate(R.layout.act_course_comment_item, null);
			holder.comment_head=(ImageView) convertView.findViewById(R.id.comment_head);
			holder.comment_nickname=(TextView) convertView.findViewById(R.id.comment_nickname);
			holder.comment_content=(TextView) convertView.findViewById(R.id.comment_content);
			holder.comment_time=(TextView) convertView.findViewById(R.id.comment_time);
			holder.comment_del=(TextView) convertView.findViewById(R.id.comment_del);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		final CommentEntity item=mList.get(position);
		// A recycled row keeps its old image, so the empty-URL case must set the default drawable
		// explicitly.
		if(item.getHeadimgurl()!=null&&!item.getHeadimgurl().equals("")){
			ImageLoader.getInstance().displayImage(ImageUtils.checkImgUrl(item.getHeadimgurl()), holder.comment_head);
		}else{
			holder.comment_head.setImageResource(R.drawable.hc_user_head);
		}
		holder.comment_nickname.setText(item.getNickname());
		holder.comment_content.setText(item.getContent());
		// The text fields are set on every bind, so recycled rows never show stale text.
		holder.comment_time.setText(item.getAdd_time());
		//自己的评论显示删除
		if(nickname!=null&&!nickname.equals("")&&nickname.equals(item.getNickname())){
			holder.comment_del.setVisibility(View.VISIBLE);
			holder.comment_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((CourseInfoView) mContext).delCommentItem(item.getComment_id());
				}
			});
		}else{
			// Both hiding the action and clearing the listener are needed, because a recycled row
			// may still carry another comment's delete handler.
			holder.comment_del.setVisibility(View.GONE);
			holder.comment_del.setOnClickListener(null);
		}
		return convertView;
	}

	class ViewHolder{
		ImageView comment_head;
		TextView comment_nickname,comment_content,comment_time,comment_del;
	}
}
