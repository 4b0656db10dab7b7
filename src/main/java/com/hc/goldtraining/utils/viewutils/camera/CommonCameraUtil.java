/*
 * Starts the system camera or the image picker over external media through the stored context;
 * both use plain startActivity, so nothing is returned to this class.
 */
package com.hc.goldtraining.utils.viewutils.camera;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 打开相机或相册
 */
public class CommonCameraUtil {

	private Context mContext;

	public CommonCameraUtil(Context context, String type) {
		this.mContext = context;
	}

	/**
	 * 拍照
	 */
	public void gotoCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		mContext.startActivity(intent);
	}

	/**
	 * 相册
	 */
	public void gotoAlbumn() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		mContext.startActivity(intent);
	}
}
