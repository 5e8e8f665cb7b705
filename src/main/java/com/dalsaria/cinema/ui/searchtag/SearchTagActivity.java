package com.dalsaria.cinema.ui.searchtag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.searchtag.adapter.SearchResultAdapter;
import com.dalsaria.cinema.ui.searchtag.adapter.SearchTypeAdapter;
import com.dalsaria.cinema.ui.searchtag.region.RegionSelection;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.rapidrouter.core.RapidRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Films by tag: one row of tags per search type above the films that match the tags chosen.
 * The extra "link_str" holds the ids of the tags chosen at the start (comma separated, the form
 * of the search's select_tag), "action" is passed on to the search; OK on a film opens its detail.
 */
public class SearchTagActivity extends BaseActivity implements SearchTagContract.View,
        SearchTypeAdapter.TypeClickListener, SearchResultAdapter.ResultListener {
    private static final int PAGE_SIZE = 24;

    @Inject
    SearchTagPresenter presenter;

    private DBVerticalRecyclerView typeList;
    private DBVerticalRecyclerView resultList;
    private DBTextView selectedText;
    private DBTextView noDataView;
    private SearchTypeAdapter typeAdapter;
    private SearchResultAdapter resultAdapter;
    private RegionSelection selection;
    private final List<SearchResultResponse.SearchResultBean> results = new ArrayList<>();
    private String action;
    private int page = 1;
    private boolean hasMore;
    private boolean loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_search_tag);
        typeList = findViewById(R.id.search_tag_type_rv);
        resultList = findViewById(R.id.search_tag_result_rv);
        selectedText = findViewById(R.id.search_tag_selected_tv);
        noDataView = findViewById(R.id.search_tag_no_data_tv);
        action = getIntent().getStringExtra("action");

        typeAdapter = new SearchTypeAdapter(this);
        typeAdapter.setData(new ArrayList<>());
        typeList.setAdapter(AdapterWrapper.wrap(typeAdapter));
        resultAdapter = new SearchResultAdapter(typeList, this);
        resultAdapter.setData(results);
        resultAdapter.setRecyclerView(resultList);
        resultList.setNumColumns(6);
        resultList.setAdapter(AdapterWrapper.wrap(resultAdapter));
        presenter.loadSearchTypes();
    }

    /**
     * In each row the tag whose id "link_str" names is chosen; a row without one keeps the tag the
     * server marks as selected, else its first tag.
     */
    @Override
    public void showSearchTypes(SearchTypeResponse response) {
        List<SearchTypeResponse.SearchTypeInfoBean> types = response.getData();
        List<String> linked = Arrays.asList(String.valueOf(getIntent().getStringExtra("link_str")).split(","));
        selection = new RegionSelection(types.size());
        for (int i = 0; i < types.size(); i++) {
            List<SearchTypeResponse.SearchTypeInfoBean.RegionListBean> regions = types.get(i).getRegion_list();
            SearchTypeResponse.SearchTypeInfoBean.RegionListBean chosen = null;
            for (SearchTypeResponse.SearchTypeInfoBean.RegionListBean region : regions) {
                if (chosen == null && linked.contains(String.valueOf(region.getId()))) {
                    chosen = region;
                }
            }
            for (SearchTypeResponse.SearchTypeInfoBean.RegionListBean region : regions) {
                if (chosen == null && region.isSelect()) {
                    chosen = region;
                }
            }
            if (chosen == null && !regions.isEmpty()) {
                chosen = regions.get(0);
            }
            for (SearchTypeResponse.SearchTypeInfoBean.RegionListBean region : regions) {
                region.setSelect(region == chosen);
            }
            if (chosen != null) {
                selection.setRegion(i, chosen);
                selection.setSelectedId(i, regions.get(0).getId());
            }
        }
        typeAdapter.setData(types);
        typeAdapter.notifyDataChanged();
        search();
    }

    @Override
    public void onSearchRvTypeClick(int position, SearchTypeResponse.SearchTypeInfoBean.RegionListBean item) {
        selection.setRegion(position, item);
        search();
    }

    private void search() {
        page = 1;
        results.clear();
        resultAdapter.notifyDataChanged();
        selectedText.setText(selection.joinSelectedNames());
        load();
    }

    private void load() {
        loading = true;
        presenter.searchFilmsByTag("", selection.joinIds(), action, page, PAGE_SIZE);
    }

    /**
     * A failed request gives null: the list stays as it is and no more pages are asked for.
     */
    @Override
    public void showSearchResults(SearchResultResponse response) {
        loading = false;
        List<SearchResultResponse.SearchResultBean> data = response == null ? null : response.getData();
        hasMore = data != null && data.size() >= PAGE_SIZE;
        if (data != null) {
            results.addAll(data);
            page++;
        }
        boolean empty = results.isEmpty();
        noDataView.setVisibility(empty ? View.VISIBLE : View.GONE);
        resultList.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        resultAdapter.notifyDataChanged();
    }

    @Override
    public void onItemSelected(int position) {
        RapidRouter.with(this).uri("movie://detail?id=" + results.get(position).getTv_id() + "&source=search_tag").go();
    }

    @Override
    public void onBottomReached() {
        if (hasMore && !loading) {
            load();
        }
    }

    @Override
    public void onEdgeChanged(boolean b) {
    }

    @Override
    public void onFirstRow() {
    }

    @Override
    public void onLastRow() {
    }
}
