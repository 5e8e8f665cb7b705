/*
 * Runs the search screen. A keyboard view produces keywords, and a 500 ms timer debounces them
 * into presenter searches filtered by the chosen type and region ids. When the keyword is empty,
 * recommended and hot lists are shown instead. Results arrive in pages of PAGE_SIZE and are
 * appended to a four-column grid. The next page loads when focus reaches a middle row. A top mask
 * and a slide of the type list open and close as focus moves in the grid. The keyboard stays
 * unusable until the search types arrive, because a search needs tagAdapter, which is built from
 * them.
 */
package com.dalsaria.cinema.ui.search;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.CountFlagEvent;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendTvResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.bridge.compat.NextSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.rx.RxBusCallback;
import com.dalsaria.cinema.provider.support.rx.RxEventPoster;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.search.adapter.SearchFilmAdapter;
import com.dalsaria.cinema.ui.search.adapter.SearchTvAdapter;
import com.dalsaria.cinema.ui.search.adapter.SearchTypeAdapter;
import com.dalsaria.cinema.ui.search.callback.SearchCallback;
import com.dalsaria.cinema.ui.search.view.SearchKeyBoardView;
import com.dalsaria.cinema.ui.searchtag.region.RegionSelection;
import com.dalsaria.cinema.ui.setting.LogCatActivity;
import com.dalsaria.cinema.ui.setting.SettingActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.GsonHelper;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.SearchTag;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.dalsaria.xlog.Logger;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 搜索页
 */
public class SearchActivity extends BaseActivity
        implements SearchFilmAdapter.OnSearchFilmListener, SearchTypeAdapter.OnSearchTypeClickListener, SearchContract.View, SearchCallback {
    /**
     * Column count of the result grid, applied in initAdapters.
     */
    public static final int COLUMN_COUNT = 4;
    // 一页 24 条
    public static final int PAGE_SIZE    = 24;
    // 延迟搜索的时间,单位毫秒
    private final int        searchDelay = 500;
    /**
     * Injected in onCreate before attachView. It delivers responses back through showSearchTypes,
     * showSearchResult and showRecommendTv.
     */
    @Inject
    SearchPresenter        presenter;
    //联想数据适配器
    SearchTvAdapter        likeListAdapter;
    //热门数据适配器
    SearchTvAdapter        hotListAdapter;
    /**
     * Holds one chosen region per search type. It is created in showSearchTypes, so it is null
     * until the types have loaded. doSearch, onMiddleRowFocus and buildSearchParams all read it.
     */
    RegionSelection        tagAdapter;
    //分类适配器
    SearchTypeAdapter      typeAdapter;
    //没有内容
    @BindView(R.id.search_no_result_lv)
    GonLottieAnimationView gonLottieAnimationView;
    //分类列表
    List<SearchTypeResponse.SearchTypeInfoBean.RegionListBean> regionList;
    //搜索结果列表
    SearchFilmAdapter resultAdapter;
    //联想 父布局
    @BindView(R.id.search_ll_recommend_list)
    DBLinearLayout llRecommendListView;
    //搜索结果 父布局
    @BindView(R.id.search_ll_body)
    DBRelativeLayout rlSearchListBody;
    /**
     * Root layout. Its background depends on children mode.
     */
    @BindView(R.id.search_root_rl)
    DBRelativeLayout rlRoot;
    //热门搜索列表
    @BindView(R.id.search_rv_hot_list)
    DBVerticalRecyclerView rvHotList;
    //搜索结果
    @BindView(R.id.search_rv_result_film)
    DBVerticalRecyclerView rvFilmSearch;
    //分类列表
    @BindView(R.id.search_rl_head_type)
    DBHorizontalRecyclerView rvTypeList;
    /**
     * Recommended ("guess you like") list. Its header is the keyboard and its footer is the hot
     * list.
     */
    @BindView(R.id.search_rv_like_list)
    DBVerticalRecyclerView rvLikeList;
    /**
     * Container shown with the looping no-result animation when the first page comes back empty.
     */
    @BindView(R.id.search_ll_no_data)
    DBLinearLayout llNoDataView;
    /**
     * Overlay faded in by onSecondRowFocus and faded out by onRetry.
     */
    @BindView(R.id.search_rl_top_mask)
    DBRelativeLayout rlTopMask;
    @BindView(R.id.search_keyborad)
    SearchKeyBoardView searchKeyBoardView;
    /**
     * Next page number to request. doSearch resets it to 1, and showSearchResult advances it after
     * each page that is not an empty first page.
     */
    int page    = 1;
    /**
     * True while a page request is in flight. It stops onMiddleRowFocus from sending a second
     * request for the same page.
     */
    private boolean loading = false;
    // 相对屏幕的高度(上面的上边距)
    private int typeListMarginTop  = 0;
    // 相对屏幕的高度(上面的上边距)
    private int filmListMarginTop  = 0;
    /**
     * Whether the mask is shown and the type list slid up. It keeps onSecondRowFocus and onRetry
     * from repeating their animations.
     */
    private boolean maskShown      = false;
    /**
     * Index of the last clicked entry in the type list, read by searchRunnable.
     */
    int     selectedTypeIndex = 0;
    //代办任务
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Puts the clicked region into slot 0 of the selection, then starts a new search from
            // page 1.
            tagAdapter.setRegion(0, regionList.get(selectedTypeIndex));
            doSearch();
        }
    };
    // 是否还有更多
    private boolean hasMore    = true;
    /***
     * 搜索结果
     */
    private List<SearchResultResponse.SearchResultBean> results;
    /**
     * Last fade-out animator started by onRetry, kept so onSecondRowFocus can stop it.
     */
    Animator maskAnimator;
    /**
     * Pending debounce timer from onKeywordInput. Only the newest one is kept.
     */
    private Disposable timerDisposable;

    /**
     * Order matters here. Injection comes before attachView, and binding comes before any view
     * access. initSearchViews creates the lists that initAdapters passes to the adapters. Loading
     * starts only after the adapters exist.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Children mode picks a different background image.
        rlRoot.setBackgroundResource(SpUtil.isChildrenMode()? R.drawable.img_bg : R.drawable.default_home_bg);
        initSearchViews();
        initAdapters();
        registerEvents();
        presenter.loadRecommendTv();
        presenter.loadSearchTypes();
    }

    private void initSearchViews() {
        // 暂时不可用,等确定 type,region后才可用
        searchKeyBoardView.setUsable(false);
        searchKeyBoardView.setOnSearchKeyWordChange(this);

        // On first call the lists are created. Otherwise they are emptied in place.
        if (regionList == null) {
            regionList = new ArrayList<>();
        } else {
            regionList.clear();
        }

        if (results == null) {
            results = new ArrayList<>();
        } else {
            results.clear();
        }

        gonLottieAnimationView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        gonLottieAnimationView.setAnimation(LottiePathUtil.getLottieFilePath("img_default_noresult_json.json"));
        gonLottieAnimationView.loop(true);

        // The original top margins are recorded before any mask animation changes them. onRetry
        // and onSecondRowFocus slide and restore with these values.
        typeListMarginTop = rvTypeList.getGonMarginTop();
        filmListMarginTop = rvFilmSearch.getGonMarginTop();
    }

    private void initAdapters() {
        // The IN_TYPE extra defaults to 1 and is reported as a string.
        int intType = getIntent().getIntExtra("IN_TYPE", 1);

        StatReporter.getInstance().reportSearchType(intType + "");

        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.default_recyclerview_item_animation);

        // Each list gets the same layout animation. Header and footer views chain the lists: the
        // like list sits between the keyboard and the hot list, the hot list has the like list as
        // header, and the type list and result grid point at each other. onFocusToRightView later
        // replaces some headers.
        likeListAdapter = new SearchTvAdapter(null);
        likeListAdapter.setChannel("1", "猜你喜欢");
        likeListAdapter.setHeaderView(searchKeyBoardView);
        likeListAdapter.setFooterView(rvHotList);
        rvLikeList.setAdapter(AdapterWrapper.wrap(likeListAdapter));
        rvLikeList.setLayoutAnimation(animation);

        hotListAdapter = new SearchTvAdapter(null);
        hotListAdapter.setChannel("2", "热门搜索");
        hotListAdapter.setHeaderView(rvLikeList);
        rvHotList.setAdapter(AdapterWrapper.wrap(hotListAdapter));
        rvHotList.setLayoutAnimation(animation);

        typeAdapter = new SearchTypeAdapter(this::onSearchRvTypeClick);
        typeAdapter.setData(regionList);
        typeAdapter.setFooterView(rvFilmSearch);
        rvTypeList.setAdapter(AdapterWrapper.wrap(typeAdapter));
        rvTypeList.setLayoutAnimation(animation);

        resultAdapter = new SearchFilmAdapter(this);
        resultAdapter.setData(results);
        resultAdapter.setFooterView(rvTypeList);
        resultAdapter.setRecyclerView(rvFilmSearch);

        // The result grid uses a SeizeRecyclerAdapter wrapping resultAdapter. It is attached to
        // the grid explicitly before the grid and its spacing are set up.
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter recyclerAdapter =
                new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        recyclerAdapter.setSeizeAdapters(new SeizeAdapter[]{resultAdapter});
        recyclerAdapter.onAttachedToRecyclerView(rvFilmSearch);

        // Spacing of 10 horizontally and 28 vertically is scaled to the screen through
        // AutoLayoutHelper.
        int horizontalSpacing = AutoLayoutHelper.getInstance().scaleWidth(10);
        int verticalSpacing = AutoLayoutHelper.getInstance().scaleHeight(28);
        rvFilmSearch.setLayoutAnimation(animation);
        rvFilmSearch.setNumColumns(COLUMN_COUNT);
        rvFilmSearch.setHorizontalSpacing(horizontalSpacing);
        rvFilmSearch.setVerticalSpacing(verticalSpacing);
        rvFilmSearch.setAdapter(recyclerAdapter);
    }

    private void registerEvents() {
        // An enabled CountFlagEvent closes the screen. The subscription goes through
        // addDisposable, and any exception in the handler is dropped.
        addDisposable(RxEventPoster.subscribe(CountFlagEvent.class, new RxBusCallback<CountFlagEvent>() {
            @Override
            public void onEvent(CountFlagEvent o) {
                try {
                    if ((o).isEnabled()) {
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending timer keeps doComplete from running a search or touching views
        // after the activity is gone.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        super.onDestroy();
        setResult(RESULT_OK, new Intent());
    }
    //展示搜索分类
    @Override
    public void showSearchTypes(SearchTypeResponse response) {
        // Creates one selection slot per search type, each preset to that type's first region. For
        // example, five types give slots 0 to 4, which buildSearchParams reads. The type list
        // shows only the first type's regions. The keyboard becomes usable at this point, once
        // tagAdapter exists.
        regionList.clear();
        tagAdapter = new RegionSelection(response.getData().size());
        for (int i = 0; i < response.getData().size(); i++) {
            tagAdapter.setRegion(i, response.getData().get(i).getRegion_list().get(0));
        }
        searchKeyBoardView.setUsable(true);
        regionList.addAll(response.getData().get(0).getRegion_list());
        typeAdapter.notifyDataChanged();
    }
    //展示搜索结果
    @Override
    public void showSearchResult(SearchResultResponse response) {
        // The old size is captured before appending, so the insert notification starts at the
        // previous end. Example: 24 items already shown and a page of 10 gives an insert at 24
        // with count 10, and hasMore becomes false because 10 < 24.
        this.loading = false;
        int size = results.size();
        resultAdapter.setKeyword(searchKeyBoardView.getKey());
        // An empty first page shows the no-data animation, hides the grid, drops the type list's
        // footer and closes the mask.
        if (this.page == 1 && (response.getData() == null || response.getData().size() == 0)) {
            llNoDataView.setVisibility(View.VISIBLE);
            rvFilmSearch.setVisibility(View.INVISIBLE);
            gonLottieAnimationView.playAnimation();

            typeAdapter.setFooterView(null);

            this.onRetry();
        } else {
            // The grid is restored as the type list's footer, and the layout animation plays only
            // when the first page arrives.
            typeAdapter.setFooterView(rvFilmSearch);
            if (this.page == 1) {
                rvFilmSearch.startLayoutAnimation();
            }
            if (response.getData() == null || response.getData().size() < PAGE_SIZE) {
                hasMore = false;
            }
            llNoDataView.setVisibility(View.GONE);
            rvFilmSearch.setVisibility(View.VISIBLE);

            gonLottieAnimationView.cancelAnimation();

            if (response.getData() != null) {
                results.addAll(response.getData());
            }
            page++;
        }
        resultAdapter.notifyItemRangeInserted(size, response.getData() == null ? 0 : response.getData().size());

        // The adapter gets the current selection, and exposure reporting is set up again for the
        // current keyword after every page.
        resultAdapter.setTagGroup(tagAdapter);

        reportSearchShow(searchKeyBoardView.getKey());
    }

    public void reportSearchShow(final String keyword) {
        // The grid's scroll listener is replaced by an exposure listener bound to this keyword.
        // scheduleCheck runs a check for the rows visible right now, without waiting for a scroll.
        ExposureScrollListener exposureScrollListener = new ExposureScrollListener(rvFilmSearch, new ExposureScrollListener.ExposureCallback() {
            @Override
            public void onExposed(List<Integer> itemIndexes) {
                StatiticsRelHelper.sendMainStatiticsSearchShow(keyword, "home_res", buildSearchParams(), "", itemIndexes, resultAdapter.getItems());
            }
        });
        rvFilmSearch.setOnScrollListener(exposureScrollListener);
        exposureScrollListener.scheduleCheck();
    }

    protected String buildSearchParams() {
        // Maps selection slots 0 to 4 to type, sort, tag, area and year, and serialises them as
        // JSON for the statistics call.
        SearchTag searchTag = new SearchTag();
        searchTag.setType(tagAdapter.getRegionName(0));
        searchTag.setSort(tagAdapter.getRegionName(1));
        searchTag.setTag(tagAdapter.getRegionName(2));
        searchTag.setArea(tagAdapter.getRegionName(3));
        searchTag.setYear(tagAdapter.getRegionName(4));
        return GsonHelper.getInstance().toJson(searchTag);
    }

    @Override
    public void showRecommendTv(RecommendTvResponse response) {
        // Each list is replaced only when its part of the response is non-null, so a missing part
        // leaves the earlier content in place. Each refilled list then gets its own exposure
        // report.
        if (response.getData() != null) {
            if (response.getData().getRecommend_list() != null) {
                rvLikeList.startLayoutAnimation();
                likeListAdapter.getItems().clear();
                likeListAdapter.getItems().addAll(response.getData().getRecommend_list());
                likeListAdapter.notifyDataChanged();
                reportHotShow(rvLikeList, likeListAdapter, "2");
            }
            if (response.getData().getHot_list() != null) {
                rvHotList.startLayoutAnimation();
                hotListAdapter.getItems().clear();
                hotListAdapter.getItems().addAll(response.getData().getHot_list());
                hotListAdapter.notifyDataChanged();
                reportHotShow(rvHotList, hotListAdapter, "1");
            }
        }
    }

    public void reportHotShow(RecyclerView recyclerView, final SearchTvAdapter adapter, final String type) {
        // The listener is not stored. scheduleCheck reports the rows visible now.
        new ExposureScrollListener(recyclerView, new ExposureScrollListener.ExposureCallback() {
            @Override
            public void onExposed(List<Integer> itemIndexes) {
                StatiticsRelHelper.sendMainStatiticsSearchHotShow("home_hot", type, itemIndexes, adapter.getItems());
            }
        }).scheduleCheck();
    }

    @Override
    public void onKeywordInput(final String keyword) {
        // Special commands are checked first, and the keyword still goes through the debounce
        // below.
        handleSpecialCommand(keyword);

        // Each keystroke starts a 500 ms timer. onSubscribe disposes the previous timer, so only
        // the last keyword typed within 500 ms completes. Example: typing "a" then "ab" 200 ms
        // apart runs one search, for "ab".
        Observable.timer(searchDelay, TimeUnit.MILLISECONDS)
                .compose(RxCompatTransformers.mainThreadTransformer())
                .subscribe(new NextSubscriber<Long>() {
                    @Override
                    public void doNext(Long aLong) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (timerDisposable != null && !timerDisposable.isDisposed()) {
                            timerDisposable.dispose();
                        }

                        timerDisposable = d;
                    }

                    @Override
                    public void doComplete() {
                        super.doComplete();
                        // An empty keyword shows the recommendations again and sends no search.
                        setSearchResultVisible(!FormatUtil.isEmpty(keyword));
                        if (!FormatUtil.isEmpty(keyword)) {
                            doSearch();
                        }
                    }
                });
    }

    /**
     * Exact matches of three fixed keywords open the test, log and settings screens.
     */
    private void handleSpecialCommand(String key) {
        if ("DBTEST".equals(key)) {
            TestActivity.start(this);
        } else if ("LOGUP".equals(key)) {
            LogCatActivity.launch(this);
        } else if ("SETTING".equals(key)) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    /**
     * Clearing the keyword switches back to the recommendation lists and empties the results.
     */
    @Override
    public void onKeywordCleared() {
        setSearchResultVisible(false);
    }

    @Override
    public void onFocusToRightView(View rightTopView) {
        // With recommendations visible, focus goes to the like list. Otherwise the incoming view
        // becomes the header of the type list and the grid, and focus goes to the grid if it is
        // visible, or else to the type list.
        if (llRecommendListView.getVisibility() == View.VISIBLE) {
            likeListAdapter.setHeaderView(rightTopView);
            rvLikeList.requestFocus();
        } else {
            typeAdapter.setHeaderView(rightTopView);
            resultAdapter.setHeaderView(rightTopView);
            if (rvFilmSearch.getVisibility() == View.VISIBLE) {
                rvFilmSearch.requestFocus();
            } else {
                rvTypeList.requestFocus();
            }
        }

    }
    //展示搜索结果
    private void setSearchResultVisible(boolean isShowResult) {
        // Hiding the results also closes the mask and empties the grid. Exceptions here are logged
        // and swallowed.
        try {
            llRecommendListView.setVisibility(isShowResult ? View.GONE : View.VISIBLE);
            rlSearchListBody.setVisibility(isShowResult ? View.VISIBLE : View.INVISIBLE);

            if (!isShowResult) {
                this.onRetry();
                results.clear();
                resultAdapter.notifyDataChanged();
            }
        } catch (Exception e) {
            Logger.error("upShowView", e);
        }

    }

    @Override
    public void onSearchRvTypeClick(int position) {
        selectedTypeIndex = position;
        rvFilmSearch.removeCallbacks(searchRunnable);
        rvFilmSearch.postDelayed(searchRunnable, 400);
    }

    /**
     * Resets paging for a new query and empties the grid. Setting loading blocks onMiddleRowFocus
     * until the first page arrives.
     */
    private void doSearch() {
        this.page = 1;
        results.clear();
        resultAdapter.notifyDataChanged();
        hasMore = true;
        loading = true;
        presenter.search(searchKeyBoardView.getKey(), tagAdapter.joinIds(), page, PAGE_SIZE);
    }

    @Override
    public void onRetry() {
        // Closes the mask: restores the grid margin, slides the type list back, and fades the mask
        // out before setting it GONE. The animator is kept so onSecondRowFocus can cancel it.
        if (maskShown) {
            maskShown = false;
            rvFilmSearch.setGonMarginTop(filmListMarginTop);
            AnimationUtil.translateYTo(rvTypeList, -typeListMarginTop, 0);
            AnimationUtil.fadeWithDurationListener(rlTopMask, 1.0f, 0, 300, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    maskAnimator = animation;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    rlTopMask.setVisibility(View.GONE);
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
        // Opens the mask: the grid moves up to margin 0 and the type list slides up by its
        // recorded margin. The pending fade-out is cancelled before VISIBLE is set, because a
        // cancelled Animator still calls onAnimationEnd, whose GONE would otherwise hide the mask
        // just shown.
        if (!maskShown) {
            maskShown = true;
            rvFilmSearch.setGonMarginTop(0);
            AnimationUtil.translateYTo(rvTypeList, 0, -typeListMarginTop);
            if (maskAnimator != null) {
                maskAnimator.cancel();
            }
            rlTopMask.setVisibility(View.VISIBLE);
            AnimationUtil.fadeFromTo(rlTopMask, 0, 1.0f);
        }
    }

    @Override
    public void onMiddleRowFocus() {
        // Requests the next page with the current page number when more pages may exist and no
        // request is in flight.
        if (hasMore && !loading) {
            loading = true;
            presenter.search(searchKeyBoardView.getKey(), tagAdapter.joinIds(), page, PAGE_SIZE);
        }
    }

    @Override
    public void onFilmClick(int position, String id, String name) {
    }

    @Override
    public void onSearchHide() {
    }
}
