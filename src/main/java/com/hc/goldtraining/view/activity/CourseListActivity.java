/*
 * Shows a pullable list of courses for one category, which a presenter loads and pages through.
 * initData creates and attaches the presenter and requests the first page with the intent's
 * cate_id and keywords. The presenter answers through showPageData, showRefreshData or
 * showNextData. Each of these stores its arguments in fields and posts message 0, 1 or 2 to
 * mHandler, which then rebuilds or extends the list. checkEntity limits what guests and vip "2"
 * users see, and a received count of exactly 10 decides whether pulling up may ask for another
 * page.
 */
package com.hc.goldtraining.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hc.goldtraining.GTApplication;
import com.hc.goldtraining.R;
import com.hc.goldtraining.common.Constants;
import com.hc.goldtraining.model.entity.CourseEntity;
import com.hc.goldtraining.model.entity.CourseListEntity;
import com.hc.goldtraining.presenter.activitypresenter.CourseListActPresenter;
import com.hc.goldtraining.utils.util.PreferencesUtil;
import com.hc.goldtraining.utils.viewutils.MyListView;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.utils.viewutils.pullableview.PullToRefreshLayout;
import com.hc.goldtraining.view.adapter.CourseActListAdapter;
import com.hc.goldtraining.view.base.BaseActivity;
import com.hc.goldtraining.view.fragment.interfaces.CourseActView;

import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends BaseActivity implements CourseActView {

    @Bind(R.id.new_empty)
    RelativeLayout mEmpty;

    @Bind(R.id.refresh_course)
    PullToRefreshLayout mRefreshCourse;

    @Bind(R.id.titlebar)
    RelativeLayout titleBar;

    @Bind(R.id.progress)
    RelativeLayout mLoadView;

    @Bind(R.id.update_layout)
    LinearLayout mUpdateLayout;

    @Bind(R.id.hc_title)
    TextView mTitle;

    @Bind(R.id.hc_return)
    RelativeLayout mReturn;

    @Bind(R.id.course_list)
    MyListView mCourseList;

    /**
     * Backing list of the adapter; it is replaced by first-page and refresh results and appended
     * to when a further page arrives.
     */
    private List<CourseEntity> mList = new ArrayList<>();
    private CourseActListAdapter mAdapter;
    private GTApplication mApplication;
    private CourseListEntity mEntity;

    private CourseListActPresenter mPresenter;

    /**
     * Latest next-page items from showNextData, read later by message 2.
     */
    private List<CourseEntity> lists;

    public int getLayoutId() {
        return R.layout.frag_course;
    }

    public void initView() {
        mTitle.setVisibility(View.VISIBLE);
        mReturn.setVisibility(View.VISIBLE);

        // The title comes from the "title" key of the User preferences, falling back to the
        // literal course-list text when nothing is stored.
        String title = PreferencesUtil.getString(Constants.Preferences.User, this, "title", "课程列表");
        mTitle.setText(title);

        mReturn.setOnClickListener(return_listener);
        mUpdateLayout.setVisibility(View.GONE);
        mEmpty.setOnClickListener(empty_listener);

        // Held so checkEntity can read the current user.
        mApplication = (GTApplication) getApplication();

    }

    public void initData() {
        mPresenter = new CourseListActPresenter(this);
        mPresenter.attachView(this);
        // Both extras are passed exactly as getStringExtra returns them, which is null for an
        // extra the intent does not carry.
        mPresenter.loadData(getIntent().getStringExtra("cate_id"), getIntent().getStringExtra("keywords"));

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

    /**
     * Item count reported with the last result; exactly 10 sets hasNext, while a short page such
     * as 7 clears it, so the next pull-up only shows the no-more toast.
     */
    private int size;

    @Override
    public void showPageData(CourseListEntity mEntity, int size) {
        // The entity and size are kept in fields because the handler reads them when the message
        // is processed, not during this call.
        this.mEntity = mEntity;
        this.size = size;
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void showRefreshData(CourseListEntity mEntity, int size) {
        this.mEntity = mEntity;
        this.size = size;
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showNextData(List<CourseEntity> list, int size) {
        this.lists = list;
        this.size = size;
        mHandler.sendEmptyMessage(2);
    }

    // Guests and users whose vip flag is "2" only get the courses with pay_type "2".
    private List<CourseEntity> checkEntity(List<CourseEntity> list) {
        // Returns a new filtered list for guests and vip "2" users and an empty list for a null
        // input. For every other user it returns the argument list itself, not a copy.
        List<CourseEntity> look = new ArrayList<>();

        if (list != null) {
            if (mApplication.getmUser() == null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPay_type().equals("2")) {
                        look.add(list.get(i));
                    }
                }
                return look;
            }

            if(mApplication.getmUser().getUserinfo().getVip().equals("2")){
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPay_type().equals("2")) {
                        look.add(list.get(i));
                    }
                }
                return look;
            }else {
                return list;
            }
        } else {
            return look;
        }
    }


    /**
     * Built with the no-argument constructor, so it handles messages on the thread that creates
     * the activity. Message codes are 0 for the first load, 1 for a pull-down refresh and 2 for a
     * further page.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    hideLoading();
                    // A null list shows the empty view, whose click listener requests the first
                    // page again; hasNext keeps its previous value.
                    if (mEntity.getList() != null) {

                        mEmpty.setVisibility(View.GONE);
                        mList = checkEntity(mEntity.getList());
                        mAdapter = new CourseActListAdapter(CourseListActivity.this, mList);
                        mCourseList.setAdapter(mAdapter);

                        mCourseList.setOnItemClickListener(onItem_ClickListener);

                        if (size == 10)
                            mPresenter.hasNext = true;
                        else {
                            mPresenter.hasNext = false;
                        }

                    } else {
                        mEmpty.setVisibility(View.VISIBLE);
                    }

                    break;
                case 1:
                    if (mEntity.getList() != null) {
                        if (mList.size() > 0)
                            mList.clear();

                        mList = checkEntity(mEntity.getList());

                        // A fresh adapter over the new list replaces the old one, so only the
                        // refreshed items remain on screen.
                        mAdapter = new CourseActListAdapter(CourseListActivity.this, mList);
                        mCourseList.setAdapter(mAdapter);

                        mCourseList.setOnItemClickListener(onItem_ClickListener);

                        if (size == 10)
                            mPresenter.hasNext = true;
                        else {
                            mPresenter.hasNext = false;
                        }
                    }
                    // The refresh header is released whether or not a list arrived.
                    mRefreshCourse.refreshFinish(0);

                    break;
                case 2:
                    if (lists != null) {
                        // Further-page items are added as received, without checkEntity, and the
                        // existing adapter is told to redraw.
                        for (int i = 0; i < lists.size(); i++) {
                            mList.add(lists.get(i));
                        }
                        mAdapter.notifyDataSetChanged();
                        mRefreshCourse.loadmoreFinish(0);

                        if (size == 10)
                            mPresenter.hasNext = true;
                        else {
                            mPresenter.hasNext = false;
                        }
                    }
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener onItem_ClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The clicked item is read back through the adapter. Only its id, with from set to
            // "course", is passed on to CourseInfoActivity.
            CourseEntity mEntity = (CourseEntity) parent.getItemAtPosition(position);
            String ids = mEntity.getId();
            Bundle bundle = new Bundle();
            bundle.putString("id", ids);
            bundle.putString("from", "course");
            gotoActivity(bundle, CourseInfoActivity.class);
        }
    };


    private PullToRefreshLayout.OnRefreshListener mRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Refresh and load-more send only cate_id; the keywords extra is used only by the
            // first load and by the empty-view retry.
            mPresenter.refreshData(getIntent().getStringExtra("cate_id"));
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (mPresenter.hasNext)
                mPresenter.loadMoreData(getIntent().getStringExtra("cate_id"));
            else {
                // With no next page the load-more footer is closed at once and a no-more toast is
                // shown instead of a request.
                mRefreshCourse.loadmoreFinish(0);
                ToastUtils.showMessage(CourseListActivity.this, getString(R.string.loading_net_nomore));
            }
        }
    };

    private View.OnClickListener empty_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.loadData(getIntent().getStringExtra("cate_id"), getIntent().getStringExtra("keywords"));
        }
    };

    private View.OnClickListener return_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}
