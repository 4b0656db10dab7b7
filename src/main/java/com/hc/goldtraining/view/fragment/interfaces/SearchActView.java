/*
 * View contract for search: it receives a first SearchEntity result, a SearchHistory, and further
 * pages as a plain list of Search items.
 */
package com.hc.goldtraining.view.fragment.interfaces;

import com.hc.goldtraining.model.entity.Search;
import com.hc.goldtraining.model.entity.SearchEntity;
import com.hc.goldtraining.model.entity.SearchHistory;
import com.hc.goldtraining.view.base.BaseView;

import java.util.List;

public interface SearchActView  extends BaseView {
    void showSearchResult(SearchEntity list);
    void showHistory(SearchHistory result);
    void showNextPage(List<Search> course);
}
