/*
 * Process-wide registry of open activities, obtained through a synchronized lazy singleton.
 * pushActivity registers an activity, popActivity forgets it without finishing it, and the destroy
 * methods finish it as well.
 */
package com.hc.goldtraining.utils.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import android.app.Activity;

/**
 * Activity栈管理
 */
public class ScreenManager {

	private static ScreenManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private ScreenManager() {
	}

	public static synchronized ScreenManager getScreenManager() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	/**
	 * 入栈
	 */
	public void pushActivity(Activity activity) {
		if (activity != null) {
			// Removing first keeps each activity in the stack at most once and moves a re-pushed
			// one to the top.
			activityStack.remove(activity);
			activityStack.push(activity);
		}
	}

	/**
	 * 出栈（不结束）
	 */
	public void popActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
		}
	}

	/**
	 * 结束并出栈
	 */
	public void destoryActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 结束除cls以外的所有Activity
	 */
	public void popAllActivityExceptOne(Class<?> cls) {
		// Iterates over a copy, because removing from the stack while looping over it would throw
		// ConcurrentModificationException.
		List<Activity> list = new ArrayList<Activity>(activityStack);
		for (Activity activity : list) {
			// An exact class match is required: every instance of cls stays, and subclasses of cls
			// are finished.
			if (!activity.getClass().equals(cls)) {
				activityStack.remove(activity);
				activity.finish();
			}
		}
	}
}
