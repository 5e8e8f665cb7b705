/*
 * Search screen view combining an on-screen keyboard, recommendation lists, a region type list and
 * a paged four-column result grid. Construction injects and attaches the presenter, binds views,
 * prepares adapters and then asks for recommendations and search types. Keyword changes from the
 * keyboard switch between the recommendation panel and the result panel and restart the search at
 * page 1; showSearchResult appends each page, and focus on a middle row asks for the next page
 * while hasMore is true and no request is loading. Focus on the second result row slides the type
 * list up under a mask, and onRetry restores it.
 */
package com.dalsaria.cinema.ui.main.fragment.selectfilm.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.TopTabDialogEvent;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendTvResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.RelativeLayoutViewer;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.search.adapter.SearchFilmAdapter;
import com.dalsaria.cinema.ui.search.adapter.SearchTvAdapter;
import com.dalsaria.cinema.ui.search.adapter.SearchTypeAdapter;
import com.dalsaria.cinema.ui.search.callback.SearchCallback;
import com.dalsaria.cinema.ui.search.view.SearchKeyBoardView;
import com.dalsaria.cinema.ui.searchtag.region.RegionSelection;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 选择视频view
 */
public class SelectFilmView extends RelativeLayoutViewer implements SelectFilmContract.SelectFilmViewContract,
        Reloadable,
        SearchFilmAdapter.OnSearchFilmListener,
        SearchTypeAdapter.OnSearchTypeClickListener,
        SearchCallback {

    /**
     * A page of 24 fills six rows of the four-column grid.
     */
    public static final int COLUMN_COUNT = 4;
    public static final int PAGE_SIZE = 24;

    @Inject
    SelectFilmPresenter presenter;

    @BindView(R.id.search_rl_head_type)
    DBHorizontalRecyclerView rvTypeList;

    @BindView(R.id.search_rv_like_list)
    DBVerticalRecyclerView rvLikeList;

    @BindView(R.id.search_rv_hot_list)
    DBVerticalRecyclerView rvHotList;

    @BindView(R.id.search_ll_no_data)
    DBLinearLayout llNoDataView;

    @BindView(R.id.search_ll_recommend_list)
    DBLinearLayout llRecommendListView;


    @BindView(R.id.search_rv_result_film)
    DBVerticalRecyclerView rvFilmSearch;
    @BindView(R.id.search_ll_body)
    DBRelativeLayout rlSearchListBody;
    @BindView(R.id.search_keyborad)
    SearchKeyBoardView searchKeyBoardView;
    @BindView(R.id.search_rl_top_mask)
    DBRelativeLayout rlTopMask;

    @BindView(R.id.search_no_result_lv)
    GonLottieAnimationView gonLottieAnimationView;


    SearchTvAdapter recommendAdapter;
    SearchTvAdapter hotAdapter;
    SearchTypeAdapter typeAdapter;
    SearchFilmAdapter resultAdapter;
    /**
     * Regions of the first search-type entry only, shown by the type list; the list instance is
     * shared with typeAdapter, so it is cleared and refilled rather than replaced.
     */
    List<SearchTypeResponse.SearchTypeInfoBean.RegionListBean> regionList;
    private List<SearchResultResponse.SearchResultBean> resultList;
    /**
     * One selected region per search-type entry, null until showSearchType runs; getSearchFilm
     * sends no request while it is null.
     */
    RegionSelection regionTagAdapter;

    private Context context;

    private View rootView;

    /**
     * Next page to request, starting at 1; reset to 1 by getSearchFilm and advanced after each
     * page that arrives with data.
     */
    int page = 1;

    /**
     * Cleared when a page returns fewer than PAGE_SIZE items, which stops paging until
     * getSearchFilm starts a new search.
     */
    private boolean hasMore = true;
    /**
     * True while a search request is outstanding; showSearchResult clears it, including for the
     * null sent on error.
     */
    private boolean loading = false;

    /**
     * Original top margins, kept so onRetry can undo the changes onSecondRowFocus makes.
     */
    private int typeListMarginTop = 0;
    private int resultMarginTop = 0;
    /**
     * True while the top mask covers the type list.
     */
    private boolean maskShown = false;
    /**
     * Fade-out animation started by onRetry, cancelled by onSecondRowFocus so its end step cannot
     * hide a mask that was shown again.
     */
    Animator maskAnimator;


    public SelectFilmView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SelectFilmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SelectFilmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Injection must come before attachView since presenter is an injected field; the loads
        // start only after views and adapters exist, because their responses fill them.
        getViewerComponent().inject(this);
        presenter.attachView(this);
        rootView = View.inflate(getContext(), R.layout.activity_search, this);
        ButterKnife.bind(this, rootView);
        initData();
        initAdapters();
        initListeners();
        presenter.loadRecommend();
        presenter.loadSearchType();
    }

    private void initData() {
        searchKeyBoardView.setOnSearchKeyWordChange(this);

        // Lists are reused when present because the adapters keep references to them.
        if (regionList == null) {
            regionList = new ArrayList<>();
        } else {
            regionList.clear();
        }
        if (resultList == null) {
            resultList = new ArrayList<>();
        } else {
            resultList.clear();
        }

        // 加载json动画
        gonLottieAnimationView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        gonLottieAnimationView.setAnimation(LottiePathUtil.getLottieFilePath("img_default_noresult_json.json"));
        gonLottieAnimationView.loop(true);

        // 初始化顶部的margin值
        typeListMarginTop = rvTypeList.getGonMarginTop();
        // Read before any change; onSecondRowFocus later sets the result margin to 0.
        resultMarginTop = rvFilmSearch.getGonMarginTop();
    }

    public void setInType(int type) {
        // The type is reported as a string, e.g. 1 becomes "1".
        StatReporter.getInstance().reportSearchType(type+"");
    }

    /**
     * 初始化适配器
     */
    private void initAdapters() {

        // 列表布局动画
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context, R.anim.default_recyclerview_item_animation);

        // 猜你喜欢
        recommendAdapter = new SearchTvAdapter(null);
        // Each adapter gets this view plus header or footer views that link it to nearby panels:
        // keyboard as header and hot list as footer of the recommendations, like list as header of
        // the hot list, and the result grid and type list as each other's footer.
        recommendAdapter.setSelectFilmView(this);
        recommendAdapter.setChannel("1", "猜你喜欢");
        recommendAdapter.setHeaderView(searchKeyBoardView);
        recommendAdapter.setFooterView(rvHotList);
        rvLikeList.setAdapter(AdapterWrapper.wrap(recommendAdapter));
        rvLikeList.setLayoutAnimation(animation);

        // 热门搜索
        hotAdapter = new SearchTvAdapter(null);
        hotAdapter.setSelectFilmView(this);
        hotAdapter.setChannel("2", "热门搜索");
        hotAdapter.setHeaderView(rvLikeList);
        rvHotList.setAdapter(AdapterWrapper.wrap(hotAdapter));
        rvHotList.setLayoutAnimation(animation);

        // 类型列表
        typeAdapter = new SearchTypeAdapter(this::onSearchRvTypeClick);
        typeAdapter.setSelectFilmView(this);
        typeAdapter.setList(regionList);
        typeAdapter.setFooterView(rvFilmSearch);
        rvTypeList.setAdapter(AdapterWrapper.wrap(typeAdapter));
        rvTypeList.setLayoutAnimation(animation);

        //查询到的结果
        resultAdapter = new SearchFilmAdapter(this);
        resultAdapter.setList(resultList);
        resultAdapter.setFooterView(rvTypeList);
        resultAdapter.setRecyclerView(rvFilmSearch);
        // 用外层适配器包装结果适配器
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter retAdapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        // The result adapter is wrapped in a SeizeRecyclerAdapter, attached to the grid by hand
        // before setAdapter.
        retAdapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{resultAdapter});
        retAdapter.onAttachedToRecyclerView(rvFilmSearch);

        int normalHorSpacing;
        int normalViriSpacing;
        // Spacing is scaled to the screen by AutoLayoutHelper, 10 on the X axis and 28 on the Y
        // axis.
        normalHorSpacing = AutoLayoutHelper.getInstance().scaleX(10);
        normalViriSpacing = AutoLayoutHelper.getInstance().scaleY(28);

        rvFilmSearch.setLayoutAnimation(animation);
        //横向格子数量
        rvFilmSearch.setNumColumns(COLUMN_COUNT);
        //横向item间隔
        rvFilmSearch.setHorizontalSpacing(normalHorSpacing);
        //纵向item间隔
        rvFilmSearch.setVerticalSpacing(normalViriSpacing);

        rvFilmSearch.setAdapter(retAdapter);
    }

    @Override
    public void showSearchType(SearchTypeResponse response) {
        regionList.clear();
        // One region slot per search-type entry, each preset to the first region of that entry;
        // this needs the data list and every entry's region list to be non-empty, or get(0)
        // throws.
        regionTagAdapter = new RegionSelection(response.getData().size());
        for (int i = 0; i < response.getData().size(); i++) {
            SearchTypeResponse.SearchTypeInfoBean searchTypeInfoBean = response.getData().get(i);
            regionTagAdapter.setRegion(i, searchTypeInfoBean.getRegion_list().get(0));
        }
        // Only the first entry's regions feed the type list, and onSearchRvTypeClick writes into
        // slot 0 to match.
        regionList.addAll(response.getData().get(0).getRegion_list());
        typeAdapter.notifyDataSetChanged();

    }

    @Override
    public void showSearchResult(SearchResultResponse response) {
        loading = false;
        // oldSize is taken before appending so the insert notification covers only the new items.
        int oldSize = resultList.size();
        resultAdapter.setKeyword(searchKeyBoardView.getKey());
        // Example: page 1 with null or empty data shows the no-data animation and clears
        // typeAdapter's footer view; a later page with null data only clears loading.
        if (page == 1 && (response == null || response.getData() == null || response.getData().size() == 0)) {
            llNoDataView.setVisibility(VISIBLE);
            rvFilmSearch.setVisibility(GONE);
            gonLottieAnimationView.playAnimation();
            typeAdapter.setFooterView(null);
            // onRetry restores the type list and hides the mask if it was shown.
            onRetry();
        } else if (response != null && response.getData() != null) {
            typeAdapter.setFooterView(rvFilmSearch);
            if (page == 1) {
                rvFilmSearch.startLayoutAnimation();
            }
            // Example: 24 items on page 1 keep hasMore true and move page to 2; 10 items on page 2
            // set hasMore false and page to 3, and the insert covers positions 24 to 33.
            if (response.getData().size() < PAGE_SIZE) {
                hasMore = false;
            }
            llNoDataView.setVisibility(GONE);
            rvFilmSearch.setVisibility(VISIBLE);
            gonLottieAnimationView.cancelAnimation();
            resultList.addAll(response.getData());
            page++;
        }
        if (response != null && response.getData() != null) {
            // For an empty first page this inserts zero items, so the grid does not change.
            resultAdapter.notifyItemRangeInserted(oldSize, response.getData().size());
        }
    }

    @Override
    public void showRecommend(RecommendTvResponse response) {
        // Each list is refilled only when its part of the response is present; a null part leaves
        // the old items.
        if (response.getData() != null) {
            if (response.getData().getRecommend_list() != null) {
                rvLikeList.startLayoutAnimation();
                recommendAdapter.getList().clear();
                recommendAdapter.getList().addAll(response.getData().getRecommend_list());
                recommendAdapter.notifyDataSetChanged();
            }
            if (response.getData().getHot_list() != null) {
                rvHotList.startLayoutAnimation();
                hotAdapter.getList().clear();
                hotAdapter.getList().addAll(response.getData().getHot_list());
                hotAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
    }

    @Override
    public void onFilmClick(int position, String key, String img) {
    }

    @Override
    public void onKeywordInput(String keyword) {
        // A non-empty keyword shows the result panel and restarts the search; an empty one shows
        // recommendations without a request.
        setSearchResultShown(!FormatUtil.isEmpty(keyword));
        if (!FormatUtil.isEmpty(keyword)) {
            getSearchFilm();
        }
    }

    @Override
    public void onKeywordCleared() {
        // Switches back to recommendations and resets paging; once types are loaded, getSearchFilm
        // also requests page 1 with the current key.
        setSearchResultShown(false);
        getSearchFilm();
    }

    @Override
    public void onFocusToRightView(View v) {
        // Focus goes to the recommendation list when that panel shows, else to the result grid if
        // visible, else to the type list; v is first set as header of the adapters involved.
        if (llRecommendListView.getVisibility() == VISIBLE) {
            recommendAdapter.setHeaderView(v);
            rvLikeList.requestFocus();
        } else {
            typeAdapter.setHeaderView(v);
            resultAdapter.setHeaderView(v);
            if (rvFilmSearch.getVisibility() == VISIBLE) {
                rvFilmSearch.requestFocus();
            } else {
                rvTypeList.requestFocus();
            }
        }
    }

    /**
     * 显示搜索结果
     *
     * @param shown 是否显示搜索结果
     */
    private void setSearchResultShown(boolean shown) {
        if (!shown) {
            // Hiding results first restores the mask layout and empties the grid.
            onRetry();

            //如果有错或者要取消显示搜索结果,则直接置空
            resultList.clear();
            resultAdapter.notifyDataSetChanged();
        }
        //展示是搜索结果时,就隐藏搜索的猜你喜欢俩列表
        llRecommendListView.setVisibility(shown ? GONE : VISIBLE);
        //展示是搜索结果时,就显示搜索的结果列表
        rlSearchListBody.setVisibility(shown ? VISIBLE : GONE);
    }


    @Override
    public void onSearchRvTypeClick(int position) {
        //设置类型
        regionTagAdapter.setRegion(0, regionList.get(position));
        // Clicking a type replaces only slot 0 of the selection, matching showSearchType, which
        // lists only the first entry's regions, then restarts from page 1.
        getSearchFilm();
    }

    /**
     * 根据筛选类型获取搜索电影
     */
    private void getSearchFilm() {
        // The grid is emptied even when the request is skipped because search types have not
        // loaded.
        page = 1;
        resultList.clear();//清除现有数据 全部重新获取
        resultAdapter.notifyDataSetChanged();//清除现有数据 全部重新获取
        if (regionTagAdapter == null) {
            return;
        }
        // hasMore and loading are set only when a request is actually sent.
        hasMore = true;
        loading = true;
        presenter.search(searchKeyBoardView.getKey(), regionTagAdapter.joinIds(), page, PAGE_SIZE);
    }

    @Override
    public void onRetry() {

        // Guarded by maskShown so repeated calls, such as one for each empty result, do nothing
        // extra.
        if (maskShown) {
            maskShown = false;
            rvFilmSearch.setGonMarginTop(resultMarginTop);
            // Arguments are the reverse of those in onSecondRowFocus, minus the top margin and 0,
            // bringing the type list back.
            AnimationUtil.translateYTo(rvTypeList, -typeListMarginTop, 0);
            // The mask fades from 1 to 0 over 300 and is set GONE at the end, so it keeps covering
            // the list until the fade finishes.
            AnimationUtil.fadeWithDurationListener(rlTopMask, 1, 0, 300, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    maskAnimator = animation;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    rlTopMask.setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    @Override
    public void onSecondRowFocus() {
        // Runs once per showing of the mask; the result margin drops to 0 and the type list is
        // moved up by its margin into that space.
        if (!maskShown) {
            maskShown = true;
            rvFilmSearch.setGonMarginTop(0);
            AnimationUtil.translateYTo(rvTypeList, 0, -typeListMarginTop);
            // Cancelling a pending fade-out keeps its end step from hiding the mask that is about
            // to be shown.
            if (maskAnimator != null) {
                maskAnimator.cancel();
            }
            rlTopMask.setVisibility(VISIBLE);
            AnimationUtil.fadeFromTo(rlTopMask, 0, 1);
        }
    }

    @Override
    public void onMiddleRowFocus() {
        // loading blocks a second request for the same page while one is in flight; hasMore stops
        // paging after a short page.
        if (hasMore && !loading) {
            loading = true;
            presenter.search(searchKeyBoardView.getKey(), regionTagAdapter.joinIds(), page, PAGE_SIZE);
        }
    }

    @Override
    public void reload() {
        // Reload only posts the hide event, the same as hiding the search.
        onSearchHide();
    }

    @Override
    public void onSearchHide() {
        // Posts a TopTabDialogEvent on the RxBus; the view does nothing else here.
        RxBus.getInstance().post(new TopTabDialogEvent());
    }
}
