/*
 * Shows the VIP page under a title bar. Tapping the content text places a phone call to a fixed
 * number, and the return button closes the screen. Nothing is loaded, so initData is empty.
 */
package com.hc.goldtraining.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hc.goldtraining.R;
import com.hc.goldtraining.view.base.BaseActivity;

/**
 * VIP界面的View视图层
 *
 */
public class VIPActivity extends BaseActivity {
    @Bind(R.id.hc_title)
    TextView mTitle;
    @Bind(R.id.vip_content)
    TextView mContent;
    @Bind(R.id.hc_return)
    RelativeLayout mReturn;

    private View.OnClickListener call_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // ACTION_CALL dials at once instead of opening the dialer, and the platform only
            // allows it with the CALL_PHONE permission granted.
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:10000000000"));
            startActivity(intent);
        }
    };

    private View.OnClickListener return_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.act_vip;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.act_vip));
        mTitle.setVisibility(View.VISIBLE);
        mReturn.setVisibility(View.VISIBLE);
        mReturn.setOnClickListener(return_listener);
        mContent.setOnClickListener(call_listener);

    }
}
