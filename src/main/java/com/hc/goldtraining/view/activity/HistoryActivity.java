/*
 * Shows the course history in a pull-to-refresh list and opens a course detail page when an entry
 * is tapped. initData creates HistoryActPresenter, attaches this view and calls loadData. The
 * HistoryActView callbacks then deliver the courses to showPageData and toggle the progress
 * overlay through the presenter. Refresh and load-more gestures fetch nothing: each waits 2000 ms
 * and then tells the layout it is finished through mHandler, and the load-more path also shows a
 * no-more-data toast.
 */
package com.hc.goldtraining.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hc.goldtraining.R;
import com.hc.goldtraining.model.entity.Course;
import com.hc.goldtraining.presenter.activitypresenter.HistoryActPresenter;
import com.hc.goldtraining.utils.viewutils.MyListView;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.utils.viewutils.pullableview.PullToRefreshLayout;
import com.hc.goldtraining.view.adapter.HistoryListAdapter;
import com.hc.goldtraining.view.base.BaseActivity;
import com.hc.goldtraining.view.fragment.interfaces.HistoryActView;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史视图类
 *
 */
@SuppressLint("HandlerLeak")
public class HistoryActivity extends BaseActivity implements HistoryActView {

    @Bind(R.id.titlebar)
    RelativeLayout titleBar;
    @Bind(R.id.hc_title)
    TextView mTitle;
    @Bind(R.id.hc_return)
    RelativeLayout mReturn;
    @Bind(R.id.history_list)
    MyListView mHistoryList;
    @Bind(R.id.progress)
    RelativeLayout mLoadView;
    @Bind(R.id.refresh_history)
    PullToRefreshLayout mHistoryPullable;


    /**
     * Created in initData; showLoading and hideLoading dereference it, so they must not run before
     * initData.
     */
    private HistoryActPresenter mPresenter;
    /**
     * Replaced, not filled, by showPageData with the list it receives; the adapter is built on
     * that same list.
     */
    private List<Course> mListData = new ArrayList<Course>();
    private HistoryListAdapter mAdapter;


    // 刷新
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 下拉刷新操作
                    mHistoryPullable.refreshFinish(0);
                    break;
                case 1:
                    // 上拉加载操作
                    mHistoryPullable.loadmoreFinish(0);
                    ToastUtils.showMessage(HistoryActivity.this,
                            "没有更多数据了");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * PullToRefreshLayout 刷新监听器
     */
    private PullToRefreshLayout.OnRefreshListener onRefreshListener = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 千万别忘了告诉控件刷新完毕了哦！
                    mHandler.sendEmptyMessage(0);
                }
            }, 2000);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 千万别忘了告诉控件加载完毕了哦！
                    mHandler.sendEmptyMessage(1);
                }
            }, 2000);
        }
    };

    /**
     * 监听listview点击事件
     */
    private AdapterView.OnItemClickListener itemClick_Listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // The adapter item at the tapped position is cast to Course. Its id and the source tag
            // "history" are passed to CourseInfoActivity.
            Course item = (Course) parent
                    .getItemAtPosition(position);
            String ids = item.getId();
            Bundle bundle = new Bundle();
            bundle.putString("id", ids);
            bundle.putString("from", "history");
            gotoActivity(bundle, CourseInfoActivity.class);
        }
    };

    /**
     * return_listener返回事件的监听
     */
    private View.OnClickListener return_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.act_history;
    }

    @Override
    public void initView() {

        mTitle.setVisibility(View.VISIBLE);
        mReturn.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.act_history));
        mReturn.setOnClickListener(return_listener);

    }

    @Override
    public void initData() {
        // The presenter receives this activity in its constructor and again through attachView
        // before loadData, so loadData has a view to report to.
        mPresenter = new HistoryActPresenter(this);
        mPresenter.attachView(this);
        mPresenter.loadData();
    }

    @Override
    public void showPageData(List<Course> mList) {
        // Each call rebuilds the adapter and reattaches the click and refresh listeners, so a
        // repeated call replaces the list rather than appending to it. The refresh listener is
        // installed only once data has arrived.
        mListData = mList;

        mAdapter = new HistoryListAdapter(this, mListData);
        mHistoryList.setAdapter(mAdapter);
        mHistoryList.setOnItemClickListener(itemClick_Listener);
        mHistoryPullable
                .setOnRefreshListener(onRefreshListener);

    }

    @Override
    public void showLoading() {
        // The progress overlay view is handed to the presenter, which shows or hides it.
        mPresenter.showLoading(mLoadView);
    }

    @Override
    public void hideLoading() {
        mPresenter.hideLoading(mLoadView);
    }
}
