/*
 * Runs a resend countdown on a button. A Timer thread decrements time once a second and posts
 * message 1 to a Handler. The Handler disables the button and shows the remaining seconds, and
 * once time reaches zero it cancels the timer and restores btnText.
 */
package com.hc.goldtraining.utils.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 获取验证码Timer计时
 *
 */
@SuppressLint("HandlerLeak")
public class TimeUtils {
	/**
	 * Countdown in seconds. Each RunTimer call starts it again at 60.
	 */
	private int time = 60;
	private Timer timer;
	private TextView btnSure;
	private String btnText;

	public TimeUtils(TextView btnSure, String btnText) {
		this.btnSure = btnSure;
		this.btnText = btnText;
	}

	public void RunTimer() {
		time = 60;
		timer = new Timer();
		TimerTask task = new TimerTask() {
			// 在run()方法中设置你要做的事情，即让它按照一定的时间来执行
			@Override
			public void run() {
				time--;
				Message msg = TimeUtils.this.handler.obtainMessage();
				msg.what = 1;
				TimeUtils.this.handler.sendMessage(msg);
			}
		};
		// The first tick comes after 100 ms, then one every 1000 ms. Tick 1 shows 59s and tick 60
		// brings time to 0, so the button is re-enabled about 59.1 s after the call.
		timer.schedule(task, 100, 1000);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (time > 0) {
					btnSure.setEnabled(false);
					btnSure.setText(time + "s重发");
					btnSure.setTextSize(14);
				} else {
					timer.cancel();
					btnSure.setText(btnText);
					btnSure.setEnabled(true);
					btnSure.setTextSize(14);
				}
				break;
			default:
				break;
			}
		}
	};
}
