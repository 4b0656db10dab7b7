/*
 * Shows a full-screen popup from the frag_modify_name layout with cancel and confirm buttons, in
 * one of two modes chosen by the alert string given to the constructor. showPop inflates a new
 * view on each call and stores its widgets in fields, so the setters act on the popup shown most
 * recently. hidePop dismisses the popup and resets the host window's alpha.
 */
package com.hc.goldtraining.utils.viewutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hc.goldtraining.R;
import com.hc.goldtraining.view.base.BaseActivity;

/**
 * 用户信息修改弹窗
 * 
 */
@SuppressLint("InflateParams")
public class SubmitPopWindow {

	private Context mContext;
	private TextView nick_title;
	private RelativeLayout bg_layout;
	private EditText nick_input;
	private TextView pop_message;
	private ImageButton nick_close;
	private PopupWindow mPopDialog;
	private TextView cancel;
	private TextView confirm;
	private RelativeLayout pop_edit;
	/**
	 * "0" selects edit mode and "1" selects message mode. Any other value leaves both areas as the
	 * layout defines them.
	 */
	private String isAlert = "0";

	public SubmitPopWindow(Context context, String alert) {
		mContext = context;
		isAlert = alert;
	}

	/**
	 * 显示提交
	 * 
	 * @param parentView
	 * @param conCancleClick
	 * @param confirmClick
	 */
	public void showPop(View parentView, View.OnClickListener conCancleClick, View.OnClickListener confirmClick) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.frag_modify_name, null);

		nick_title = (TextView) view.findViewById(R.id.nick_title);
		nick_input = (EditText) view.findViewById(R.id.nick_input);
		nick_close = (ImageButton) view.findViewById(R.id.nick_close);
		cancel = (TextView) view.findViewById(R.id.cancel);
		confirm = (TextView) view.findViewById(R.id.confirm);
		bg_layout = (RelativeLayout) view.findViewById(R.id.bg_layout);
		pop_edit = (RelativeLayout) view.findViewById(R.id.pop_edit);
		pop_message = (TextView) view.findViewById(R.id.pop_message);

		// 设置取消键监听
		if (conCancleClick == null) {
			cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hidePop();
				}
			});
		} else {
			cancel.setOnClickListener(conCancleClick);
		}

		// 设置确定键监听
		if (confirmClick == null) {
			confirm.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hidePop();
				}
			});
		} else {
			confirm.setOnClickListener(confirmClick);
		}

		// alert must be non-null, because equals is called on it.
		if (isAlert.equals("0")) {
			pop_edit.setVisibility(View.VISIBLE);
			pop_message.setVisibility(View.GONE);
		} else if (isAlert.equals("1")) {
			pop_edit.setVisibility(View.GONE);
			pop_message.setVisibility(View.VISIBLE);
		}

		// MATCH_PARENT in both dimensions fills the screen, and the popup is centred in
		// parentView's window.
		mPopDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 宽，高
		mPopDialog.showAtLocation(parentView, Gravity.CENTER, 0, 0);
	}

	/**
	 * 设置标题
	 * 
	 * @param name
	 */
	public void setTitle(String name) {
		// The null check makes this a no-op before the first showPop, and setMessage behaves the
		// same way.
		if (nick_title != null) {
			nick_title.setText(name);
		}
	}

	/**
	 * 设置消息提示文
	 * 
	 * @param message
	 */
	public void setMessage(String message) {
		if (pop_message != null) {
			pop_message.setText(message);
		}
	}

	/**
	 * 
	 * 设置确定键背景
	 * 
	 * @param resid
	 */
	public void setConfirmBtnBg(int resid) {
		// confirm is assigned only in showPop, so the three confirm-button setters must be called
		// after it.
		confirm.setBackgroundResource(resid);
	}

	/**
	 * 
	 * 设置确定键文本
	 * 
	 * @param name
	 */
	public void setConfirmBtnText(String name) {
		confirm.setText(name);
	}

	/**
	 * 
	 * 设置确定键文字颜色
	 * 
	 * @param color
	 */
	public void setConfirmBtnTextColor(int color) {
		confirm.setTextColor(color);
	}

	/**
	 * 关闭弹窗
	 */
	public void hidePop() {
		// mPopDialog is set to null after dismissal, so further calls do nothing until showPop
		// runs again.
		if (mPopDialog != null && mPopDialog.isShowing()) {
			mPopDialog.dismiss();
			mPopDialog = null;
			// mContext must be a BaseActivity, because it is cast to reach the window. Alpha is
			// set back to 1, fully opaque, whatever its previous value was.
			WindowManager.LayoutParams params = ((BaseActivity) mContext).getWindow().getAttributes();
			params.alpha = 1f;
			((BaseActivity) mContext).getWindow().setAttributes(params);
		}
	}

}
