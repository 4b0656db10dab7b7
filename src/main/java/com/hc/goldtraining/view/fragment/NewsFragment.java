/*
 * Shows the news tab as a pull-to-refresh list driven by NewsFragPresenter. initData creates the
 * presenter, attaches this view and starts a load. The presenter then reports back through
 * showLoading, hideLoading and showPageData, and clearData empties the list. Pull-to-refresh and
 * load-more gestures go to the presenter. showPageData reads the presenter's load_type to decide
 * which gesture indicator to finish. Tapping the empty panel reloads, and the clear button asks
 * the presenter to clear the news.
 */
package com.hc.goldtraining.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hc.goldtraining.R;
import com.hc.goldtraining.model.entity.NewsEntity;
import com.hc.goldtraining.presenter.fragmentpresenter.NewsFragPresenter;
import com.hc.goldtraining.utils.viewutils.MyListView;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.utils.viewutils.pullableview.PullToRefreshLayout;
import com.hc.goldtraining.view.adapter.NewsListAdapter;
import com.hc.goldtraining.view.base.BaseFragment;
import com.hc.goldtraining.view.fragment.interfaces.NewsFragView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements NewsFragView{
    /**
     * Cached so newInstance returns the same fragment until it is destroyed with its screen.
     */
    private static NewsFragment newsFragment;
    private NewsListAdapter mAdapter;
    private NewsFragPresenter mPresenter;
    @Bind(R.id.new_empty)
    RelativeLayout mEmpty;
    @Bind(R.id.hc_return)               RelativeLayout mReturn;
    @Bind(R.id.news_list)               MyListView mNewsList;
    @Bind(R.id.hc_title)                TextView mTitle;
    @Bind(R.id.titlebar)                RelativeLayout titleBar;
    @Bind(R.id.hc_clear)                TextView mClear;
    @Bind(R.id.progress)                RelativeLayout mLoadView;
    @Bind(R.id.refresh_news)            PullToRefreshLayout mRefreshNews;
    /**
     * Starts as an empty list, so clearData and the size check in showPageData work before the
     * first load.
     */
    List<NewsEntity.Messages> mList = new ArrayList<>();
    /**
     * 创建Fragment对象
     */
    public static NewsFragment newInstance() {
        if (newsFragment == null) {
            newsFragment = new NewsFragment();
        }
        return newsFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.frag_news;
    }
    @Override
    public void initView() {
        super.initView();
        mTitle.setVisibility(View.VISIBLE);
        mClear.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.news_name));
        mRefreshNews.setOnRefreshListener(mRefreshListener);
        mEmpty.setOnClickListener(empty_listener);
        mClear.setOnClickListener(clear_listener);
    }
    @Override
    protected void initData() {
        mPresenter = new NewsFragPresenter(getActivity());
        mPresenter.attachView(this);
        mPresenter.loadData();
    }
    @Override
    public void showLoading() {
        // Needs mPresenter, so this must not run before initData has created it.
        mPresenter.showLoading(mLoadView);
    }
    @Override
    public void hideLoading(){
        mPresenter.hideLoading(mLoadView);
    }
    @Override
    public void showPageData(NewsEntity mEntity) {
        // A null system_list keeps the previous list and adapter in place.
        if(mEntity.getSystem_list() != null) {
            // Both branches replace the list and the adapter. Only the first load also makes the
            // list view visible.
            if (mAdapter == null) {
                mList = mEntity.getSystem_list();
                mAdapter = new NewsListAdapter(getActivity(), mList);
                mNewsList.setAdapter(mAdapter);
                mNewsList.setVisibility(View.VISIBLE);
            } else {
                mList = mEntity.getSystem_list();
                mAdapter = new NewsListAdapter(getActivity(), mList);
                mNewsList.setAdapter(mAdapter);
            }
        }
        // load_type 2 finishes a pull-to-refresh and 3 finishes a load-more. Any other value
        // touches neither indicator.
        if(mPresenter.load_type == 2) {
            mRefreshNews.refreshFinish(0);
        } else if(mPresenter.load_type == 3) {
            mRefreshNews.loadmoreFinish(0);
        }
        // The empty panel follows the list size after this update, for example showing for a list
        // of 0 items and hiding for 5.
        if (mList.size() <= 0) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
        }
    }
    private PullToRefreshLayout.OnRefreshListener mRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            mPresenter.refreshData();
        }
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // When the presenter reports no next page, the load-more indicator is finished at once
            // and a toast explains why.
            if(mPresenter.hasNext) {
                mPresenter.loadMoreData();
            } else {
                mRefreshNews.loadmoreFinish(0);
                ToastUtils.showMessage(getActivity(), getActivity().getString(R.string.loading_net_nomore));
            }
        }
    };
    private View.OnClickListener empty_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap on the empty panel runs the same load as initData.
            mPresenter.loadData();
        }
    };
    private View.OnClickListener clear_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.clearNews();
        }
    };
    @Override
    public void clearData() {
        // This is the list the current adapter was built with, so clearing it and notifying the
        // adapter empties the visible rows.
        mList.clear();
        // mAdapter is still null when no list has loaded yet.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the cache when it still points at this instance, so destroying an older
        // fragment cannot drop a newer cached one.
        if (newsFragment == this) {
            newsFragment = null;
        }
    }
}
