/*
 * Lets the user type feedback and send it. initView shows the title and back button and wires the
 * send and back clicks, and initData creates the presenter that the send click later uses. Sending
 * closes the keyboard, reads the text box and hands the token, the text and this activity to
 * SendFanKuiPresenter.
 */
package com.hc.goldtraining.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hc.goldtraining.R;
import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.presenter.activitypresenter.SendFanKuiPresenter;
import com.hc.goldtraining.utils.util.KeyBoardUtils;
import com.hc.goldtraining.view.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.hc_title)
    TextView mTitle;

    @Bind(R.id.hc_return)
    RelativeLayout mReturn;

    @Bind(R.id.feedback_btn)
    TextView mFeedBtn;
    @Bind(R.id.feedback_content)
    EditText mContent;

    private SendFanKuiPresenter sp;

    public int getLayoutId() {
        return R.layout.act_feedback;
    }

    public void initView() {
        mTitle.setText(getString(R.string.act_feedback));
        mTitle.setVisibility(View.VISIBLE);
        mReturn.setVisibility(View.VISIBLE);

        mReturn.setOnClickListener(return_listener);
        mFeedBtn.setOnClickListener(send_Listener);

    }

    public void initData() {
        sp = new SendFanKuiPresenter(this);
    }


    private View.OnClickListener send_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            KeyBoardUtils.closeKeybord(mContent, FeedbackActivity.this);

            // Appending an empty string turns the Editable into a String; empty text is passed on
            // unchanged, with no check here.
            String content = mContent.getText() + "";
            sp.sendData(Constants.getToken(FeedbackActivity.this), content, FeedbackActivity.this);
        }
    };

    private View.OnClickListener return_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}
