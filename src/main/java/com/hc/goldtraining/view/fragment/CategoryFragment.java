/*
 * Shows the course categories in a pull-to-refresh list, and a tap on a category opens the course
 * list screen. initData creates a CourseFragPresenter, attaches this fragment to it and asks for
 * the first page. showPageData fills the list on a first load, showRefreshData replaces it after a
 * pull down, and showNextData appends to it after a pull up. The first two set the presenter's
 * hasNext flag from the page size, and the pull-up listener reads that flag before asking for
 * more. Tapping the empty view reloads the first page, and the confirm text view opens the search
 * screen.
 */
package com.hc.goldtraining.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hc.goldtraining.R;
import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.entity.CategoryEntity;
import com.hc.goldtraining.presenter.fragmentpresenter.CourseFragPresenter;
import com.hc.goldtraining.utils.util.PreferencesUtil;
import com.hc.goldtraining.utils.viewutils.MyListView;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.utils.viewutils.pullableview.PullToRefreshLayout;
import com.hc.goldtraining.view.activity.CourseListActivity;
import com.hc.goldtraining.view.activity.SearchActivity;
import com.hc.goldtraining.view.adapter.CourseListAdapter;
import com.hc.goldtraining.view.base.BaseFragment;
import com.hc.goldtraining.view.fragment.interfaces.CourseFragView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:课程
 */
public class CategoryFragment extends BaseFragment implements CourseFragView {

    /**
     * Shared instance handed out by newInstance; onDestroy clears it only when it is this
     * fragment.
     */
    private static CategoryFragment courseFragment;
    @Bind(R.id.hc_confirm)
    TextView mConfirm;
    @Bind(R.id.course_list)
    MyListView mCourseList;
    @Bind(R.id.new_empty)
    RelativeLayout mEmpty;
    @Bind(R.id.progress)
    RelativeLayout mLoadView;
    @Bind(R.id.hc_return)
    RelativeLayout mReturn;
    @Bind(R.id.refresh_course)
    PullToRefreshLayout mRefreshCourse;
    @Bind(R.id.titlebar)
    RelativeLayout titleBar;
    @Bind(R.id.hc_title)
    TextView mTitle;


    private CourseFragPresenter mPresenter;

    /**
     * 课程分类的列表
     */
    private List<CategoryEntity.Category> mList = new ArrayList<CategoryEntity.Category>();
    /**
     * List的Adapter
     */
    private CourseListAdapter mAdapter;


    /**
     * 列表点击事件
     */
    private AdapterView.OnItemClickListener onItem_ClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The category is read from the adapter at the tapped position. Its id goes to
            // CourseListActivity as the cate_id extra, and its title is stored in user preferences
            // under title before the screen starts.
            CategoryEntity.Category item =
                    (CategoryEntity.Category)parent.
                            getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), CourseListActivity.class);
            intent.putExtra("cate_id", item.getCate_id());
            PreferencesUtil.putString(Constants.Preferences.User, getActivity(), "title", item.getTitle());
            startActivity(intent);
        }
    };

    private PullToRefreshLayout.OnRefreshListener mRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            mPresenter.loadRefresh();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // hasNext is set in showPageData and showRefreshData. When it is false, the pull-up
            // closes at once and a no-more-data message is shown instead of sending a request.
            if (mPresenter.hasNext) {
                mPresenter.loadMoreData();
            } else {
                mRefreshCourse.loadmoreFinish(0);
                ToastUtils.showMessage(getActivity(), getString(R.string.loading_net_nomore));
            }
        }
    };

    /**
     * Keeps one shared instance in a static field; every call after the first returns the same
     * fragment, until that fragment is destroyed with its screen.
     */
    public static CategoryFragment newInstance() {
        if (courseFragment == null) {
            courseFragment = new CategoryFragment();
        }

        return courseFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_course;
    }

    @Override
    public void initView() {
        super.initView();
        mConfirm.setVisibility(View.VISIBLE);
        mConfirm.setOnClickListener(search_listener);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.course_name));
        mEmpty.setOnClickListener(empty_listener);
    }

    @Override
    protected void initData() {
        // The presenter is attached before loadData so its result has a view to return to. The
        // refresh listener is registered only after mPresenter exists, so no pull can reach a null
        // presenter.
        mPresenter = new CourseFragPresenter(getContext());
        mPresenter.attachView(this);
        mPresenter.loadData();
        mRefreshCourse.setOnRefreshListener(mRefreshListener);
    }

    @Override
    public void showLoading() {
        mPresenter.showLoading(mLoadView);
    }

    @Override
    public void hideLoading() {
        mPresenter.hideLoading(mLoadView);
    }

    @Override
    public void showPageData(CategoryEntity mEntity) {
        hideLoading();
        // A null list shows the empty view, whose tap listener calls loadData again; the list
        // already on screen is left as it was.
        if (mEntity.getList() != null) {
            mEmpty.setVisibility(View.GONE);
            mList = mEntity.getList();
            mAdapter = new CourseListAdapter(getActivity(), mList);
            mCourseList.setAdapter(mAdapter);
            mCourseList.setOnItemClickListener(onItem_ClickListener);
            // A page of exactly 10 items is taken to mean more may follow. A page of 10 sets
            // hasNext to true, while a page of 7 sets it to false, so the next pull up only shows
            // the no-more message.
            if (mEntity.getList().size() == 10) {
                mPresenter.hasNext = true;
            } else {
                mPresenter.hasNext = false;
            }
        } else {
            mEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showRefreshData(CategoryEntity mEntity) {
        if (mEntity.getList() != null) {
            // The current list is cleared before mList is pointed at the new page, then a fresh
            // adapter replaces the old one.
            if (mList.size() > 0) {
                mList.clear();
            }
            mList = mEntity.getList();
            mAdapter = new CourseListAdapter(getActivity(), mList);
            mCourseList.setAdapter(mAdapter);
            mCourseList.setOnItemClickListener(onItem_ClickListener);
            if (mEntity.getList().size() == 10) {
                mPresenter.hasNext = true;
            } else {
                mPresenter.hasNext = false;
            }
        }
        // Called on every path, even when the list is null, so the pull-down indicator always
        // closes.
        mRefreshCourse.refreshFinish(0);
    }

    @Override
    public void showNextData(CategoryEntity mEntity) {
        if (mEntity.getList() != null) {
            // Each item of the next page is appended to mList, and the adapter is notified so the
            // list redraws with the added rows.
            for (int i = 0; i < mEntity.getList().size(); i++) {
                mList.add(mEntity.getList().get(i));
            }
            mAdapter.notifyDataSetChanged();
        }
        mRefreshCourse.loadmoreFinish(0);
    }

    private View.OnClickListener search_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoAct(SearchActivity.class);
        }
    };

    /**
     * 数据没有的时候加载数据
     */
    private View.OnClickListener empty_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.loadData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops an older fragment that is being destroyed from clearing a newer
        // shared instance.
        if (courseFragment == this) {
            courseFragment = null;
        }
    }
}
