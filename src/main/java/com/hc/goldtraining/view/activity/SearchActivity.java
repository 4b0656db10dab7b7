/*
 * Search screen. showHistory fills the search box's autocomplete with past keywords, the
 * keyboard's done action runs a search, and releasing a drag at the bottom of the scroll view asks
 * for the next page. Results arrive in showSearchResult, which filters them by the user's VIP
 * status through checkEntity before building the adapter; showNextPage appends to that same list
 * and refreshes the adapter. A progress dialog is shown on submit and hidden through hideLoading,
 * and the back key dismisses it first when it is visible. Tapping a result opens
 * CourseInfoActivity with the item's id.
 */
package com.hc.goldtraining.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.hc.goldtraining.GTApplication;
import com.hc.goldtraining.R;
import com.hc.goldtraining.model.entity.Search;
import com.hc.goldtraining.model.entity.SearchEntity;
import com.hc.goldtraining.model.entity.SearchHistory;
import com.hc.goldtraining.presenter.activitypresenter.SearchActPresenter;
import com.hc.goldtraining.utils.viewutils.MyListView;
import com.hc.goldtraining.utils.viewutils.ToastUtils;
import com.hc.goldtraining.utils.viewutils.loading.CommonLoadingProgress;
import com.hc.goldtraining.view.adapter.SearchActListAdapter;
import com.hc.goldtraining.view.base.BaseActivity;
import com.hc.goldtraining.view.fragment.interfaces.SearchActView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面视图类
 *
 */
public class SearchActivity extends BaseActivity implements SearchActView {
    @Bind(R.id.search_scroll)
    ScrollView mSearchScroll;
    @Bind(R.id.search_edit)
    AutoCompleteTextView mSearchEdit;
    @Bind(R.id.search_clear)
    TextView mSearchClear;
    @Bind(R.id.search_list)
    MyListView mSearchList;

    private SearchActPresenter mPresenter;
    private CommonLoadingProgress mLoading;
    private GTApplication mApplication;
    private List<Search> mList = new ArrayList<Search>();
    private SearchActListAdapter mAdapter;
    /**
     * Counts ACTION_MOVE events since the last release; a nonzero count means the finger dragged,
     * so a plain tap never triggers paging.
     */
    private int index = 0;

    private AdapterView.OnItemClickListener list_onItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Search item = (Search) parent.getItemAtPosition(position);
            String ids = item.getId();
            Bundle bundle = new Bundle();
            bundle.putString("id", ids);
            bundle.putString("from", "search");
            gotoActivity(bundle, CourseInfoActivity.class);
        }
    };

    private View.OnTouchListener scroll_listener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    index++;
                    break;

                default:
                    break;
            }

            // On release after at least one move, the content child's measured height is compared
            // with scrollY plus the viewport height. For example, content of 1800 px, a viewport
            // of 800 and scrollY of 1000 gives 1800 <= 1800, so the bottom is reached and the next
            // page is requested for the current text.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (index > 0) {
                    index = 0;
                    ScrollView sv = (ScrollView) v;
                    View view = sv.getChildAt(0);
                    if (view.getMeasuredHeight() <= sv.getScrollY()
                            + sv.getHeight())
                        mPresenter.loadNextPage(mSearchEdit.getText().toString());
                }
            }

            // Returning false leaves the event to the ScrollView, so normal scrolling still works.
            return false;
        }
    };

    private TextView.OnEditorActionListener enter_listener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the done action triggers a search; any other action id is ignored.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (mSearchEdit.getText().toString().equals(""))
                    ToastUtils.showMessage(SearchActivity.this, "请输入搜索内容");
                else {
                    showLoading();
                    mPresenter.searchData(mSearchEdit.getText().toString());
                }
            }
            // Returns false, so the default editor-action handling still runs after the search
            // starts.
            return false;
        }
    };

    private View.OnClickListener claer_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    public void initView() {
        mSearchClear.setOnClickListener(claer_listener);

        mSearchEdit.setOnEditorActionListener(enter_listener);

        mSearchScroll.setOnTouchListener(scroll_listener);

        // Kept for checkEntity, which reads the logged-in user from the application.
        mApplication = (GTApplication) this.getApplication();
    }

    @Override
    public void initData() {
        // The dialog must exist before any search or back key, since showLoading, hideLoading and
        // onKeyDown all use it.
        mLoading = new CommonLoadingProgress(this);

        // 新建 Presenter
        mPresenter = new SearchActPresenter(this);
        mPresenter.attachView(this);
        mPresenter.loadData();
    }

    @Override
    public void showLoading() {
        mLoading.showProgressDialog("搜索中...");
    }

    @Override
    public void hideLoading() {
        mLoading.dismissProgressDialog();
    }

    @Override
    public void showHistory(SearchHistory mEntity) {
        if (mEntity.getHistory_list() != null) {
            // Copies each history entry's keywords into an array in list order for the dropdown. A
            // null history list leaves any previous adapter in place.
            String[] arr = new String[mEntity.getHistory_list().size()];
            for (int i = 0; i < mEntity.getHistory_list().size(); i++) {
                arr[i] = mEntity.getHistory_list().get(i).getKeywords();
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    this, android.R.layout.simple_list_item_1,
                    arr);
            mSearchEdit.setAdapter(adapter);
        }
    }

    @Override
    public void showSearchResult(SearchEntity mEntity) {
        if (mEntity.getList() != null) {
            // A null result list leaves the previous results on screen; otherwise mList is
            // replaced, not appended to.
            mList = checkEntity(mEntity.getList());
            mAdapter = new SearchActListAdapter(this, mList);
            mSearchList.setAdapter(mAdapter);
            mSearchList.setOnItemClickListener(list_onItemListener);
        }
    }

    /**
     * Returns the entries the user may see. With no logged-in user, or a VIP value of "2", only
     * items whose pay_type is "2" are kept, in order; any other VIP value returns the input list
     * itself. For example, three items with pay_type "1", "2", "2" and no user give the last two.
     * A null list gives an empty list.
     */
    private List<Search> checkEntity(List<Search> list) {
        List<Search> look = new ArrayList<Search>();
        if (list != null) {
            if (mApplication.getmUser() == null
                    || mApplication.getmUser().getUserinfo().getVip()
                    .equals("2")) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPay_type().equals("2"))
                        look.add(list.get(i));
                }
            } else {
                look = list;
            }
        }

        return look;
    }

    @Override
    public void showNextPage(List<Search> list) {
        // Appends to mList, which the adapter shares, so notifyDataSetChanged shows the new rows;
        // a null or empty page changes nothing.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mList.add(list.get(i));
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a visible progress dialog and otherwise finishes the activity. Every
        // key, back included, returns false, so no key is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mLoading.isShowing())
                mLoading.dismissProgressDialog();
            else
                finish();
        }

        return false;
    }

}
