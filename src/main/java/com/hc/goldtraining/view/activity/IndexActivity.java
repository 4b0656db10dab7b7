/*
 * Home screen that registers the WXAPI object when its views are set up and then lets
 * IndexActPresenter fill the view pager and grid. initView stores the API instance in the static
 * Constants.api, where other code can reach it. initData builds the presenter and hands it the two
 * bound views. Key-up events are passed to the presenter, whose return value decides whether they
 * count as consumed.
 */
package com.hc.goldtraining.view.activity;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.GridView;

import butterknife.Bind;

import com.hc.goldtraining.R;
import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.presenter.activitypresenter.IndexActPresenter;
import com.hc.goldtraining.view.base.BaseActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 首页的View控制层
 *
 */
public class IndexActivity extends BaseActivity {

    @Bind(R.id.index_viewpager)
    ViewPager index_viewpager;
    @Bind(R.id.index_grid)
    GridView index_grid;

    private IndexActPresenter mPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.act_index;
    }

    @Override
    public void initView() {
        mActivity = this;
        regToWx();

    }

    /*注册微信*/
    private void regToWx() {
        // The third argument asks the factory to check the app signature; the same id is then
        // registered with the created API object.
        Constants.api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER",
                true);
        Constants.api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    @Override
    public void initData() {
        // 创建Presenter
        mPresenter = new IndexActPresenter(this);
        mPresenter.initViewPager(index_viewpager);
        mPresenter.initGrid(index_grid);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Depends on initData having run, since mPresenter is assigned there.
        return mPresenter.onKeyUP(keyCode,event);
    }

 }
