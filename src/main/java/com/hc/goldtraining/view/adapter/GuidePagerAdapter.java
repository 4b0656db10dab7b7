/*
 * Pages through a fixed array of drawable resource ids, one full-size stretched ImageView per
 * page.
 */
package com.hc.goldtraining.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class GuidePagerAdapter extends PagerAdapter {

	private Context mContext;
	private int[] images;

	public GuidePagerAdapter(Context mContext,int[] images){
		this.mContext=mContext;
		this.images=images;
	}

	@Override
	public int getCount() {
		// A null array gives zero pages.
		return images!=null?images.length:0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so identity comparison
		// matches a page to its view.
		return view==object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView=new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(images[position]);
		container.addView(imageView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the key view undoes the add done in instantiateItem.
		container.removeView((View) object);
	}
}
