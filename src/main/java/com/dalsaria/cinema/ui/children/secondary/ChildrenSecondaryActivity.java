/*
 * Shows the search results for one search tag as a grid of rows that loads more pages when the
 * selection reaches the end. The router opens it with search_tag and title extras. onResume asks
 * the injected presenter for the current page, and the presenter answers through showSearchResult,
 * which cuts the items into rows of COLUMN_COUNT and appends them to the row adapter. The loading
 * flag and the stored pagination are shared by the selection listener and showSearchResult, to
 * keep one request out at a time and to drop a repeated page.
 */
package com.dalsaria.cinema.ui.children.secondary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationBean;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;
import com.dalsaria.cinema.ui.children.secondary.adapter.ChildrenSecondaryRowAdapter;
import com.dalsaria.cinema.ui.children.secondary.view.ChildrenSecondaryFooterView;
import com.dalsaria.cinema.ui.children.secondary.view.ChildrenSecondaryHeaderView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.xlog.Logger;
import com.wangjie.rapidrouter.api.annotations.RRParam;
import com.wangjie.rapidrouter.api.annotations.RRUri;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@RRUri(uri = "children://secondary", params = {@RRParam(name = "search_tag"), @RRParam(name = "title")})
public class ChildrenSecondaryActivity extends BaseActivity implements ChildrenSecondaryContract.View {
    private static final String TAG = "ChildrenSecondaryActivity";
    @Inject
    ChildrenSecondaryPresenter presenter;

    @BindView(R.id.children_secondary_rv)
    CVerticalRecyclerView mRecyclerView;

    // Next page to request, starting at 1; only the selection listener raises it, just before
    // sending a request.
    private int page = 1;
    // All rows received so far, in page order; the same list is passed to the adapter on every
    // accepted response.
    private List<List<SearchResultResponse.SearchResultBean>> rows;
    private PaginationBean pagination;
    // True while a request is out; set after each search call and cleared by showSearchResult,
    // also when the result is null.
    private boolean loading = false;
    private ChildrenSecondaryRowAdapter adapter;
    private String searchTag;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before attachView, since presenter stays null until the component
        // fills it.
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_children_secondary);
        ButterKnife.bind(this);
        searchTag = getIntent().getStringExtra("search_tag");
        title = getIntent().getStringExtra("title");
        rows = new ArrayList<>();

        mRecyclerView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                //上滑
                if (!loading && position == adapter.getItemCount() - 1 && page < pagination.getTotal_pages()) {
                    page++;
                    presenter.search("", searchTag, page, 24);
                    loading = true;
                    Log.i(TAG, "onScrollStateChanged: requestSearch page =" + page);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume with the current page, so coming back to the screen repeats the
        // last request.
        presenter.search("", searchTag, page, 24);
        loading = true;
    }

    @Override
    public void showSearchResult(SearchResultResponse searchResultResponse) {
        // a failed request delivers no result
        if (searchResultResponse == null) {
            loading = false;
            return;
        }
        Logger.debug(TAG, "onRequestSearch: get new data size = " + searchResultResponse.getData().size());
        Logger.debug(TAG, "onRequestSearch: " + searchResultResponse.getPagination().toString());
        loading = false;
        // Drops a response for the same page as the one last stored, such as the repeat sent from
        // onResume.
        if (pagination != null && pagination.getCurrent_page() == searchResultResponse.getPagination().getCurrent_page()) {
            Logger.warn(TAG, "onRequestSearch: duplicate data");
            return;
        }
        // The adapter, its wrapper and the titled header are built once, on the first accepted
        // response.
        if (adapter == null) {
            adapter = new ChildrenSecondaryRowAdapter();
            AdapterWrapper wrapper = AdapterWrapper.wrap(adapter);
            mRecyclerView.setAdapter(wrapper);
            ChildrenSecondaryHeaderView headerView = new ChildrenSecondaryHeaderView(this);
            headerView.setTitle(title);
            adapter.addHeaderView(headerView);
        }
        pagination = searchResultResponse.getPagination();
        // A footer whose listener calls onRetry is added only when the response carries the last
        // page.
        if (pagination.getCurrent_page() == pagination.getTotal_pages()) {
            ChildrenSecondaryFooterView footerView = new ChildrenSecondaryFooterView(this);
            footerView.setListener(() -> onRetry());
            adapter.addFooterView(footerView);
        }
        // Item counts taken before and after setList bound the inserted range; going from 4 rows
        // to 8 reports 4 rows inserted at position 4.
        int startRow = adapter.getItemCount();
        rows.addAll(splitIntoRows(searchResultResponse.getData(), ChildrenSecondaryRowAdapter.COLUMN_COUNT));
        adapter.setList(rows);
        int endRow = adapter.getItemCount();
        Logger.debug(TAG, "onRequestSearch: startRow = " + startRow + ",endRow = " + endRow);
        adapter.notifyItemRangeInserted(startRow, endRow - startRow);
    }

    private void onRetry() {
        mRecyclerView.scrollToPosition(0);
        mRecyclerView.setSelectedPosition(0);
        mRecyclerView.requestFocus();
    }

    // Cuts the list into rows of columnCount items, with the remainder in the last row: 14 items
    // and 6 columns give rows of 6, 6 and 2, and an empty list gives no rows. Each row is copied
    // out of its subList view. columnCount must be above zero, or the modulo throws
    // ArithmeticException.
    private List<List<SearchResultResponse.SearchResultBean>> splitIntoRows(List<SearchResultResponse.SearchResultBean> tvList, int columnCount) {
        List<List<SearchResultResponse.SearchResultBean>> carouseLists = new ArrayList<>();
        //数据数量除以列数，得到余数
        int remainder = tvList.size() % columnCount;
        //获取数据总行数
        int rows = tvList.size() / columnCount + (remainder > 0 ? 1 : 0);
        //创建数据
        for (int i = 0; i < rows; i++) {
            if (remainder > 0 && i == rows - 1) {
                carouseLists.add(i, new ArrayList<>(tvList.subList(i * columnCount, i * columnCount + (tvList.size() % columnCount))));
            } else {
                carouseLists.add(i, new ArrayList<>(tvList.subList(i * columnCount, i * columnCount + columnCount)));
            }
        }
        return carouseLists;
    }
}
