package com.hc.goldtraining.utils.viewutils.banner;

import java.util.List;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hc.goldtraining.model.entity.StartEntity;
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
		StartEntity.Banners banner = mList.get(position % getRealCount());
		ImageLoader.getInstance().displayImage(ImageUtils.checkImgUrl(banner.getImg_url()), imageView);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
