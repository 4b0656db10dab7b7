/*
 * Base Activity that registers itself with ScreenManager on create and unregisters on destroy,
 * leaving the layout, view setup and data loading to subclasses.
 */
package com.hc.goldtraining.view.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hc.goldtraining.utils.util.ScreenManager;

/**
 * Activity基类：设置布局、绑定视图，再依次调用 initView 和 initData
 */
public abstract class BaseActivity extends FragmentActivity {

	protected Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		ScreenManager.getScreenManager().pushActivity(this);
		setContentView(getLayoutId());
		// Binding must follow setContentView, because the bound views come from that layout, and
		// must precede initView so the bound fields are ready there.
		ButterKnife.bind(this);
		initView();
		initData();
	}

	public abstract int getLayoutId();

	public abstract void initView();

	public abstract void initData();

	public void gotoActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void gotoActivity(Bundle bundle, Class<?> cls) {
		Intent intent = new Intent(this, cls);
		// The bundle's extras are copied into the intent before it is started.
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ScreenManager.getScreenManager().popActivity(this);
	}
}
