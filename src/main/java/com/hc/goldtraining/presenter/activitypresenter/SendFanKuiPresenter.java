/*
 * Submits feedback text with the user's token and reports the outcome in a toast on the main
 * thread. A reply whose sts is "1" shows the server's msg and closes the FeedbackActivity. Any
 * other status, unreadable JSON or a request failure shows a failure toast and leaves the screen
 * open. With a null or empty token no request is made, and a login hint is shown instead.
 */
package com.hc.goldtraining.presenter.activitypresenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hc.goldtraining.model.nets.OnRequestListener;
import com.hc.goldtraining.model.nets.RequestData;
import com.hc.goldtraining.presenter.BasePresenter;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.view.activity.FeedbackActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SendFanKuiPresenter extends BasePresenter<Object> {
    /**
     * Bound to the main looper, so work posted from the request callbacks runs on the UI thread.
     */
    Handler mHandler;

    public SendFanKuiPresenter(Context context){
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mContext = context;
    }
    /**
     * The caller supplies the token. The context parameter is used for the request and most
     * toasts, while mContext is the activity that gets finished, so it must be a FeedbackActivity.
     */
    public void  sendData(String token,final String content,final Context context){
        if(token!=null &&!token.equals("")){
            RequestData rd = new RequestData(context);
            rd.getSuggest(token, content, new OnRequestListener() {


                @Override
                public void onSuccess(final String jsonString) {
                    // Parsing runs directly in the callback; only the UI work is posted to
                    // mHandler.
                    try {
                        JSONObject js = new JSONObject(jsonString);
                        final String msg = js.getString("msg");
                        final String status = js.getString("sts");
                        // Only status "1" counts as success; the server's msg is shown in both
                        // branches.
                        if("1".equals(status)){
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showMessage(context,msg);
                                    ((FeedbackActivity)mContext).finish();
                                }
                            });

                        }else{
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showMessage(context, "提交失败：" + msg);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // Malformed JSON, or a body missing "msg" or "sts", is logged and reported
                        // as a failed submission.
                        e.printStackTrace();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showMessage(context, "提交失败，请重试");
                            }
                        });
                    }
                }

                @Override
                public void onFailed(final String errMsg) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A request failure appends the request's own error text to the
                            // failure prefix.
                            ToastUtils.showMessage(context, "提交失败："+errMsg);
                        }
                    });
                }
            });
        }else{
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Uses the constructor's context, because no request context exists on this
                    // path.
                    ToastUtils.showMessage(mContext, "登录后才能反馈哦~");
                }
            });
        }
    }
}
