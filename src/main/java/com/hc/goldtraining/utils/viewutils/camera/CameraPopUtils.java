/*
 * Shows a full-screen popup anchored at the bottom, offering camera, gallery and cancel buttons
 * that are all wired to one caller-supplied listener. getPopWindow hands back one cached instance
 * for the most recent Context. showPopWindow builds a new PopupWindow on each call and keeps it in
 * popWindow so that dismissPop can close it.
 */
package com.hc.goldtraining.utils.viewutils.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.hc.goldtraining.R;

@SuppressLint("InflateParams")
public class CameraPopUtils {
	/**
	 * Shared instance for the Context last passed in; a call with another Context replaces it.
	 */
	private static CameraPopUtils mPopwindow = null;
	private Context mContext;
	private PopupWindow popWindow;
	private LayoutInflater inflater;

	public CameraPopUtils(Context context) {
		mContext = context;
	}

	/**
	 * 得到实例
	 * 
	 * @param context
	 * @return
	 */
	public static CameraPopUtils getPopWindow(Context context) {
		// Contexts are compared by reference, so passing a different Activity instance always
		// creates a new object and drops the earlier one.
		if (null == mPopwindow || mPopwindow.mContext != context) {
			mPopwindow = new CameraPopUtils(context);
		}
		return mPopwindow;

	}

	/**
	 * 显示拍照/相册选择弹窗
	 * 
	 * @param parent
	 */
	public void showPopWindow(View parent, View.OnClickListener listener) {
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popWindowView = inflater.inflate(R.layout.camera_popwindow, null, false);
		popWindow = new PopupWindow(mContext);
		popWindow.setContentView(popWindowView);
		popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		popWindow.setBackgroundDrawable(dw);

		RelativeLayout camera_bg = (RelativeLayout) popWindowView.findViewById(R.id.camera_bg);
		RelativeLayout pop_layout = (RelativeLayout) popWindowView.findViewById(R.id.pop_layout);
		// Alpha runs from 0 to 255, so 100 leaves the layout background about 39% opaque.
		pop_layout.getBackground().setAlpha(100);

		Button btn_camera = (Button) popWindowView.findViewById(R.id.btn_camera);
		Button btn_picture = (Button) popWindowView.findViewById(R.id.btn_picture);
		Button btn_cancel = (Button) popWindowView.findViewById(R.id.btn_cancel);
		// One listener serves all three buttons, so it must tell them apart by view id. None of
		// these clicks closes the popup by itself, so the listener has to call dismissPop.
		btn_camera.setOnClickListener(listener); // 调照相机
		btn_picture.setOnClickListener(listener); // 调相册
		btn_cancel.setOnClickListener(listener); // 不选择头像

		// Clicks on camera_bg close the popup directly and never reach the caller's listener.
		camera_bg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 弹窗消失
	 */
	public void dismissPop() {
		// Must follow showPopWindow, because popWindow is assigned only there.
		popWindow.dismiss();
	}

}
