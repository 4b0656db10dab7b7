/*
 * Shows the About screen: a title, a back button, the app version from SystenUtil, and a service
 * phone number loaded through AboutActPresenter. The presenter returns an AboutEntity through
 * showPageData, which writes its phone number into mServicePhone. Tapping the phone row dials
 * whatever text that view holds at that moment. This screen shows no loading state.
 */
package com.hc.goldtraining.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hc.goldtraining.R;
import com.hc.goldtraining.model.entity.AboutEntity;
import com.hc.goldtraining.presenter.activitypresenter.AboutActPresenter;
import com.hc.goldtraining.utils.util.SystenUtil;
import com.hc.goldtraining.view.base.BaseActivity;
import com.hc.goldtraining.view.fragment.interfaces.AboutActView;

public class AboutActivity extends BaseActivity implements AboutActView {

    @Bind(R.id.hc_return)
    RelativeLayout mReturn;
    @Bind(R.id.hc_title)
    TextView mTitle;
    @Bind(R.id.service_phone)
    TextView mServicePhone;
    @Bind(R.id.app_version)
    TextView mAppVersion;
    @Bind(R.id.phone)
    RelativeLayout mPhone;
    @Bind(R.id.comment)
    RelativeLayout mComment;
    @Bind(R.id.version)
    RelativeLayout mVersion;

    private AboutActPresenter mPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.act_about;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.act_about));
        mTitle.setVisibility(View.VISIBLE);
        mReturn.setVisibility(View.VISIBLE);
        mReturn.setOnClickListener(return_listener);
    }

    @Override
    public void initData() {
        setVersion();
        // The activity is both the presenter's constructor argument and its attached view, and it
        // is attached before loadData so the result has somewhere to go.
        mPresenter = new AboutActPresenter(this);
        mPresenter.attachView(this);
        mPresenter.loadData();
    }

    private void setVersion() {
        String version = SystenUtil.getAppVersion(this);
        mAppVersion.setText(version);
    }

    /**
     * No loading indicator is shown on this screen, so both loading callbacks are empty.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showPageData(AboutEntity mEntity) {
        mServicePhone.setText(mEntity.getPhone_call());
    }

    /**
     * The back button only finishes the activity.
     */
    private View.OnClickListener return_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @OnClick({R.id.phone, R.id.comment, R.id.version})
    public void onClick(RelativeLayout view) {
        switch (view.getId()) {
            case R.id.phone:
                // The number comes from the text view and not from the entity. Before showPageData
                // has run, it is whatever that view currently shows.
                SystenUtil.callPhone(this, mServicePhone.getText().toString());
                break;
            case R.id.comment:
                break;
            case R.id.version:
                break;
        }
    }

}
