/*
 * Wraps one ProgressDialog that uses a custom layout with a spinner, a checkmark and a text line.
 * The dialog is built once in the constructor and cannot be cancelled by the user. A caller shows
 * it with a message, may then switch it to a success or failure state, and finally dismisses it.
 * The success and failure calls change the views only while the dialog is showing.
 */
package com.hc.goldtraining.utils.viewutils.loading;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hc.goldtraining.R;

public class CommonLoadingProgress {

	private Context mContext;
	private ProgressDialog mDialog;

	public CommonLoadingProgress(Context context) {
		super();
		this.mContext = context;
		initViews();
	}

	private void initViews() {
		mDialog = new ProgressDialog(mContext, R.style.Dialog);
		// The back key and touches outside do not close the dialog, so it stays up until
		// dismissProgressDialog is called.
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
	}

	public void showProgressDialog(String startTextResId) {
		mDialog.show();
		// The content view is set after show(), and tv_loading is then looked up inside that
		// layout to receive the message.
		mDialog.setContentView(R.layout.act_loading_dialog);
		TextView tvLoading = (TextView) mDialog.findViewById(R.id.tv_loading);
		tvLoading.setText(startTextResId);
	}

	public void dismissProgressDialog() {
		// With this check, callers may dismiss without first testing whether the dialog is up.
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	public boolean isShowing() {
		return mDialog.isShowing();
	}

	/**
	 * This does nothing unless the dialog is already showing, so it must follow
	 * showProgressDialog. It hides the spinner and shows the message alone, without the success
	 * checkmark.
	 */
	public void setProgressDialogFailure(String alertMessage) {
		if (mDialog.isShowing()) {
			mDialog.findViewById(R.id.progress_bar).setVisibility(View.GONE);
			mDialog.findViewById(R.id.iv_checkmark).setVisibility(View.GONE);
			TextView tvAlertMessage = (TextView) mDialog
					.findViewById(R.id.tv_loading);
			tvAlertMessage.setText(alertMessage);
		}
	}

	/**
	 * Counterpart of the failure state: the spinner is hidden, the checkmark is made visible and
	 * the text is replaced. Nothing changes if the dialog is not showing.
	 */
	public void setProgressDialogSuccess(String successTextResId) {
		if (mDialog.isShowing()) {
			mDialog.findViewById(R.id.progress_bar).setVisibility(View.GONE);
			mDialog.findViewById(R.id.iv_checkmark).setVisibility(View.VISIBLE);
			TextView tvLoading = (TextView) mDialog
					.findViewById(R.id.tv_loading);
			tvLoading.setText(successTextResId);
		}
	}

}
