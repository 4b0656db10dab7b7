/*
 * Banner adapter that reports Integer.MAX_VALUE pages whenever any banner exists and maps each
 * page to a banner by position modulo the real count, so swiping never reaches an end. Each page
 * is a new ImageView filled by ImageLoader. Tapping a page opens a course screen or a web page,
 * depending on which field the banner carries.
 */
package com.hc.goldtraining.utils.viewutils.banner;

import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hc.goldtraining.model.entity.StartEntity;
import com.hc.goldtraining.view.activity.CourseInfoActivity;
import com.hc.goldtraining.view.activity.WebViewActivity;
import com.hc.goldtraining.utils.util.ImageUtils;
import com.hc.goldtraining.utils.util.ListUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 首页轮播图适配器，无限循环：第n页显示第n % size张图
 */
public class ImagePagerAdapter extends PagerAdapter {

	private Context mContext;
	private List<StartEntity.Banners> mList;

	public ImagePagerAdapter(Context context, List<StartEntity.Banners> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		// An empty or null list yields 0 pages, which also keeps instantiateItem from taking a
		// modulo by zero.
		return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
	}

	/**
	 * 真实图片数量
	 */
	public int getRealCount() {
		return ListUtils.getSize(mList);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// With 3 banners, page 7 shows banner 7 % 3 = 1.
		final StartEntity.Banners banner = mList.get(position % getRealCount());
		ImageLoader.getInstance().displayImage(ImageUtils.checkImgUrl(banner.getImg_url()), imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 有id打开课程，否则有url打开网页
				Intent intent;
				if (banner.getId() != null && !banner.getId().equals("")) {
					intent = new Intent(mContext, CourseInfoActivity.class).putExtra("id", banner.getId());
				} else if (banner.getUrl() != null && !banner.getUrl().equals("")) {
					intent = new Intent(mContext, WebViewActivity.class).putExtra("url", banner.getUrl());
				} else {
					return;
				}
				// Either intent carries from=index in addition to its id or url extra.
				mContext.startActivity(intent.putExtra("from", "index"));
			}
		});
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view returned by instantiateItem is the page key, so it is removed directly.
		container.removeView((View) object);
	}
}
