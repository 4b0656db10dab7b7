/*
 * Binds a phone number to the account in two steps. The send button asks the presenter for a code,
 * and the bind button submits the phone and code. The presenter answers through showCodeData,
 * showPageData or showErrTips. mPresenter and mLoading are created in initData and used by the
 * click listeners and callbacks. Success stores flags in the User preferences and closes the
 * screen. An error is shown inline until the next request.
 */
package com.hc.goldtraining.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hc.goldtraining.R;
import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.entity.NewsClearEntity;
import com.hc.goldtraining.presenter.activitypresenter.BindingActPresenter;
import com.hc.goldtraining.utils.util.PreferencesUtil;
import com.hc.goldtraining.utils.util.TimeUtils;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.utils.viewutils.loading.CommonLoadingProgress;
import com.hc.goldtraining.view.base.BaseActivity;
import com.hc.goldtraining.view.fragment.interfaces.BindingView;

public class BindingPhoneActivity extends BaseActivity implements BindingView {

    @Bind(R.id.bind_phone)
    EditText mBindPhone;
    @Bind(R.id.bind_code)
    EditText mBindCode;
    @Bind(R.id.bind_btn)
    TextView mBindBtn;
    @Bind(R.id.bind_err)
    TextView mBindErr;
    @Bind(R.id.bind_send)
    TextView mBindSend;
    @Bind(R.id.hc_return)
    RelativeLayout mReturn;
    @Bind(R.id.hc_title)
    TextView mTitle;


    private BindingActPresenter mPresenter;
    private CommonLoadingProgress mLoading;

    @Override
    public int getLayoutId() {
        return R.layout.act_binding_phone;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.bind_phone));
        mTitle.setVisibility(View.VISIBLE);
        mReturn.setVisibility(View.VISIBLE);
        mReturn.setOnClickListener(return_listener);
        mBindSend.setOnClickListener(send_listener);
        mBindBtn.setOnClickListener(bind_listener);
    }

    @Override
    public void initData() {
        // An empty default means no stored phone, and in that case the field is left as it is.
        String phone = PreferencesUtil.getString(Constants.Preferences.User, this, "phone", "");
        if (!phone.equals("")) {
            mBindPhone.setText(phone);
        }
        mPresenter = new BindingActPresenter(this);
        // The loading dialog is built once here and reused for every bind attempt.
        mLoading = new CommonLoadingProgress(this);
        mPresenter.attachView(this);
    }

    @Override
    public void showLoading() {
        mLoading.showProgressDialog("绑定中...");
    }

    @Override
    public void hideLoading() {
        if (mLoading.isShowing()) {
            mLoading.dismissProgressDialog();
        }
    }

    @Override
    public void showCodeData(NewsClearEntity mEntity) {
        ToastUtils.showMessage(this, mEntity.getMsg());
        // After the server message is shown, a TimeUtils timer is started on the send button with
        // the given label.
        TimeUtils time = new TimeUtils(mBindSend, "重发");
        time.RunTimer();
    }

    @Override
    public void showPageData(NewsClearEntity mEntity) {
        // The dialog is dismissed before the preference writes and finish().
        hideLoading();
        // Both "suth" and "isbind" are set to "1" in the User preferences on success.
        PreferencesUtil.putString(Constants.Preferences.User, this, "suth", "1");
        PreferencesUtil.putString(Constants.Preferences.User, this, "isbind", "1");
        ToastUtils.showMessage(this, "绑定成功");
        finish();
    }

    @Override
    public void showErrTips(String errTips) {
        hideLoading();
        // The message stays visible until the next send or bind click hides it again.
        mBindErr.setVisibility(View.VISIBLE);
        mBindErr.setText(errTips);
    }

    private View.OnClickListener return_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener send_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The old error is hidden before each request, so only the latest failure is shown.
            mBindErr.setVisibility(View.GONE);
            mPresenter.sendCode(mBindPhone.getText().toString());
        }
    };

    private View.OnClickListener bind_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mBindErr.setVisibility(View.GONE);
            // The dialog opens before the request and is closed by showPageData or showErrTips.
            // The send-code path never opens it.
            showLoading();
            // Both strings go to the presenter as typed, even when empty, and no check is made in
            // this class.
            mPresenter.loadData(mBindPhone.getText().toString(),mBindCode.getText().toString());
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed and the presenter detached before the
        // references are dropped.
        if (mLoading != null) {
            mLoading.dismissProgressDialog();
            mLoading = null;
        }
        // The presenter is detached and dropped after the dialog is cleaned up.
        mPresenter.detachView();
        mPresenter = null;
    }
}
