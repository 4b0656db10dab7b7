/*
 * Shows the home screen: an auto-scrolling banner with a page indicator, above a pull-to-refresh
 * list of courses that each open the course detail screen. initData creates an IndexFragPresenter,
 * attaches this fragment and asks for data. showPageData handles each delivered page, and the
 * presenter's load_type decides which pull indicator it closes. The banner is built only on the
 * first call, while the course list is filtered by checkEntity and rebuilt on every call. The
 * banner's auto scroll starts in showPageData and onResume and stops in onPause.
 */
package com.hc.goldtraining.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.hc.goldtraining.GTApplication;
import com.hc.goldtraining.R;
import com.hc.goldtraining.model.entity.Course;
import com.hc.goldtraining.model.entity.IndexEntity;
import com.hc.goldtraining.presenter.fragmentpresenter.IndexFragPresenter;
import com.hc.goldtraining.utils.util.ListUtils;
import com.hc.goldtraining.utils.viewutils.MyListView;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.utils.viewutils.banner.AutoScrollViewPager;
import com.hc.goldtraining.utils.viewutils.banner.ImagePagerAdapter;
import com.hc.goldtraining.utils.viewutils.banner.indicator.CirclePageIndicator;
import com.hc.goldtraining.utils.viewutils.pullableview.PullToRefreshLayout;
import com.hc.goldtraining.view.activity.CourseInfoActivity;
import com.hc.goldtraining.view.adapter.IndexFragListAdapter;
import com.hc.goldtraining.view.base.BaseFragment;
import com.hc.goldtraining.view.fragment.interfaces.IndexFragView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:首页fragment
 */
@SuppressLint("HandlerLeak")
public class IndexFragment extends BaseFragment implements IndexFragView {

    /**
     * Shared instance returned by newInstance and cleared in onDestroy when it is this fragment.
     */
    private static IndexFragment indexFragment;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;

    @Bind(R.id.refresh_index)
    PullToRefreshLayout mIndexPull;
    /**
     * 返回键
     */
    @Bind(R.id.hc_return)
    RelativeLayout mReturn;
    /**
     * 广告容器
     */
    @Bind(R.id.banner_layout)
    RelativeLayout banner_layout;

    /**
     * title布局
     */
    @Bind(R.id.titlebar)
    RelativeLayout titleBar;
    @Bind(R.id.index_banner)
    AutoScrollViewPager mBanner;
    @Bind(R.id.progress)
    RelativeLayout mLoadView;

    @Bind(R.id.hc_title_image)
    ImageView mImageTitle;

    @Bind(R.id.index_list)
    MyListView mListView;

    /**
     * 轮播图片的adapter
     */
    private ImagePagerAdapter mBannerAdapter;
    private IndexFragListAdapter mListAdapter;
    private IndexFragPresenter mPresenter;


    private List<Course> mList = new ArrayList<Course>();

    private GTApplication mApplication;

    /**
     * 课程列表的OnItemClick
     */
    private AdapterView.OnItemClickListener index_ItemClick_Listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // The tapped course's id goes to CourseInfoActivity in a bundle, with from set to
            // index.
            Course item = (Course)parent.
                    getItemAtPosition(position);
            String ids = item.getId();

            Bundle bundle = new Bundle();
            bundle.putString("id", ids);
            bundle.putString("from", "index");
            gotoAct(bundle, CourseInfoActivity.class);
        }
    };
    private PullToRefreshLayout.OnRefreshListener mRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            mPresenter.refreshData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // When the presenter's hasNext is false, the pull-up closes right away and shows a
            // no-more-data message instead of sending a request.
            if (mPresenter.hasNext) {
                mPresenter.loadMoreData();
            } else {
                mIndexPull.loadmoreFinish(0);
                ToastUtils.showMessage(getActivity(), getActivity().getString(R.string.loading_net_nomore));
            }

        }
    };

    /**
     * Keeps one shared instance in a static field; every call after the first returns the same
     * fragment, until that fragment is destroyed with its screen.
     */
    public static IndexFragment newInstance() {
        if (indexFragment == null) {
            indexFragment = new IndexFragment();
        }

        return indexFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_index;
    }

    @Override
    public void initView() {
        super.initView();
        mImageTitle.setVisibility(View.VISIBLE);
        mIndexPull.setOnRefreshListener(mRefreshListener);
        // checkEntity reads the user from this application object, so it has to be set before any
        // page data is shown.
        mApplication = (GTApplication)getActivity().getApplication();
    }

    @Override
    protected void initData() {
        // The presenter is attached before loadData so the result it delivers has a view to return
        // to.
        mPresenter = new IndexFragPresenter(getActivity());
        mPresenter.attachView(this);
        mPresenter.loadData();

    }

    @Override
    public void showPageData(IndexEntity mEntity) {
        // Only the first page data builds the banner; later calls, such as refreshes, keep the
        // first banner list and its running auto scroll.
        if (mBannerAdapter == null) {
            mBannerAdapter = new ImagePagerAdapter(getActivity(), mEntity.banner);
            mBanner.setAdapter(mBannerAdapter);
            mBanner.setInterval(2000);
            mBanner.startAutoScroll();
            // Starts the pager near the middle of the int range so the user can swipe a long way
            // in either direction. The value is rounded down to a multiple of the banner count so
            // the first shown page maps to banner 0. With 4 banners, Integer.MAX_VALUE / 2 is
            // 1073741823 and 1073741823 % 4 is 3, so the start item is 1073741820. With no banners
            // the pager has no pages and the item is left as it is.
            if (ListUtils.getSize(mEntity.banner) > 0) {
                mBanner.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % ListUtils.getSize(mEntity.banner));
            }
            // The indicator is tied to the pager after the adapter and start item are set, and
            // only then is the banner container shown.
            indicator.setViewPager(mBanner);
            banner_layout.setVisibility(View.VISIBLE);
        }


        // Only the first call sets the click listener and makes the list visible; later calls just
        // swap in a new adapter over the filtered list.
        if (mListAdapter == null) {
            mList = checkEntity(mEntity.list);
            mListAdapter = new IndexFragListAdapter(getActivity(), mList);
            mListView.setAdapter(mListAdapter);
            mListView.setVisibility(View.VISIBLE);
            mListView.setOnItemClickListener(index_ItemClick_Listener);
        } else {

            mList = checkEntity(mEntity.list);
            mListAdapter = new IndexFragListAdapter(getActivity(), mList);
            mListView.setAdapter(mListAdapter);
        }

        // load_type 2 closes the pull-down indicator and 3 closes the pull-up one; any other value
        // closes neither.
        if (mPresenter.load_type == 2) {
            mIndexPull.refreshFinish(0);
        } else if (mPresenter.load_type == 3) {
            mIndexPull.loadmoreFinish(0);
        }

    }

    /**
     * Returns the courses the current user may see, and a null list gives an empty list. With no
     * user, or a user whose vip value equals 2, only courses whose pay_type equals 2 are kept: pay
     * types 1, 2 and 2 leave two courses. Any other user gets the list as given.
     */
    private List<Course> checkEntity(List<Course> list) {
        List<Course> look = new ArrayList<Course>();
        if (list != null) {
            if (mApplication.getmUser() == null || mApplication.getmUser().getUserinfo().getVip().
                    equals("2")) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPay_type().equals("2")) {
                        look.add(list.get(i));
                    }
                }
            } else {
                return list;
            }
            return look;
        } else {
            return look;
        }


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
    public void onResume() {
        super.onResume();
        // Restarts the banner's auto scroll when the screen comes back, matching the stop in
        // onPause.
        mBanner.startAutoScroll();

    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.stopAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only if it still points at this fragment, so a newer instance
        // is kept.
        if (indexFragment == this) {
            indexFragment = null;
        }
    }
}
