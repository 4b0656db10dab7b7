/*
 * Base Fragment whose onCreateView builds the view from getLayoutId and then lets subclasses set
 * it up; gotoAct starts activities from the hosting Activity.
 */
package com.hc.goldtraining.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类：加载布局、绑定视图，再依次调用 initView 和 initData
 */
public abstract class BaseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the Fragment machinery adds the returned view to the
		// container itself.
		View view = inflater.inflate(getLayoutId(), container, false);
		ButterKnife.bind(this, view);
		initView();
		initData();
		return view;
	}

	protected abstract int getLayoutId();

	/**
	 * Empty by default, so subclasses override it only when they need setup.
	 */
	public void initView() {
	}

	protected abstract void initData();

	/**
	 * support-v4 r7 的 Fragment 没有 getContext()，这里返回所在的 Activity
	 */
	public Context getContext() {
		// Returns null while the fragment is not attached.
		return getActivity();
	}

	public void gotoAct(Class<?> cls) {
		startActivity(new Intent(getActivity(), cls));
	}

	public void gotoAct(Bundle bundle, Class<?> cls) {
		Intent intent = new Intent(getActivity(), cls);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
