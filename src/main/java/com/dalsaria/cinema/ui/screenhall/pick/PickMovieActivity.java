/*
 * Lets the user pick a movie by typing a keyword on an on-screen keyboard and browsing a paged
 * three-column grid of results. The chosen film's id, name and poster are returned to the caller.
 * Keystrokes are debounced by 500 ms before the presenter is asked for page 1, and the presenter
 * answers through showSearchResult, which appends rows and advances page. When the middle grid row
 * gains focus, the next page is requested, but only while hasMore is set and no request is
 * loading. A top mask is faded out by onRetry and faded back in by onSecondRowFocus, and the flag
 * topMaskShown switches between these two states.
 */
package com.dalsaria.cinema.ui.screenhall.pick;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.PickMovieSearchResultResponse;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.bridge.compat.NextSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.screenhall.pick.adapter.PickMovieSearchAdapter;
import com.dalsaria.cinema.ui.search.adapter.SearchFilmAdapter;
import com.dalsaria.cinema.ui.search.adapter.SearchTypeAdapter;
import com.dalsaria.cinema.ui.search.callback.SearchCallback;
import com.dalsaria.cinema.ui.search.view.SearchKeyBoardView;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.xlog.Logger;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PickMovieActivity extends BaseActivity implements PickMovieContract.SearchView, SearchFilmAdapter.OnSearchFilmListener, SearchTypeAdapter.OnSearchTypeClickListener, SearchCallback {
    /**
     * Number of results requested per page. A page shorter than this marks the end of the results.
     */
    public static final int PAGE_SIZE = 24;
    public static final int COLUMN_COUNT = 3;
    /**
     * Delay in milliseconds between the last keystroke and the search it starts.
     */
    private final int searchDelay = 500;
    /**
     * Cleared when a short page arrives and set again by restartSearch. While it is false,
     * onMiddleRowFocus sends no request.
     */
    private boolean hasMore = true;
    /**
     * Set before a paged request and cleared when any result arrives, so repeated middle-row focus
     * does not send duplicate requests.
     */
    private boolean loading;

    /**
     * Next page to request, starting at 1. It is incremented on every shown result except an empty
     * first page, and restartSearch resets it to 1.
     */
    int page = 1;
    private PickMovieSearchAdapter adapter;
    private List<PickMovieSearchResultResponse.PickMovieSearchBean> resultList;
    int selectedType = 0;

    /**
     * Subscription of the pending debounce timer. It is replaced on each keystroke and disposed in
     * onDestroy.
     */
    private Disposable disposable;
    /**
     * The top mask's fade-out animator, kept so that onSecondRowFocus can cancel it before fading
     * the mask back in.
     */
    Animator maskAnimator;

    /**
     * The grid's top margin from the layout, captured in initViews. onRetry restores it, and
     * onSecondRowFocus sets the margin to 0.
     */
    private int defaultMarginTop = 0;

    @BindView(R.id.activity_pick_movie_keyboard)
    SearchKeyBoardView searchKeyBoardView;
    @BindView(R.id.search_ll_no_data)
    DBLinearLayout llNoDataView;
    @BindView(R.id.search_no_result_lv)
    GonLottieAnimationView gonLottieAnimationView;
    @BindView(R.id.search_rv_result_film)
    DBVerticalRecyclerView rvFilmSearch;
    @BindView(R.id.search_ll_body)
    DBRelativeLayout rlSearchListBody;
    @BindView(R.id.search_rl_top_mask)
    DBRelativeLayout rlTopMask;
    @BindView(R.id.activity_pick_movie_title_layout)
    ViewGroup titleLayout;
    @BindView(R.id.activity_pick_movie_title_tv)
    TextView titleTv;
    @BindView(R.id.activity_pick_movie_tip_tv)
    TextView tipTv;

    @Inject
    PickMoviePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because the next line uses the presenter.
        getComponent().inject(this);
        this.presenter.attachView(this);
        setContentView(R.layout.activity_pick_movie);
        // Binding needs the inflated layout, and both initViews and initList use the bound views,
        // so this order matters.
        ButterKnife.bind(this);

        initViews();
        initList();
    }

    /**
     * Disposing a pending timer stops its completion from clearing and restarting a search after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void initViews() {
        searchKeyBoardView.setOnSearchKeyWordChange(this);
        if (resultList == null) {
            resultList = new ArrayList<>();
        } else {
            resultList.clear();
        }
        gonLottieAnimationView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        gonLottieAnimationView.setAnimation(LottiePathUtil.getLottieFilePath("img_default_noresult_json.json"));
        gonLottieAnimationView.loop(true);
        // Read after binding so that onRetry can put this margin back after onSecondRowFocus has
        // set it to zero.
        defaultMarginTop = rvFilmSearch.getGonMarginTop();
    }

    private void initList() {
        // Defaults to 1 when the launching intent has no IN_TYPE extra. The value is only
        // reported, as a string.
        int inType = getIntent().getIntExtra("IN_TYPE", 1);
        StatReporter.getInstance().reportSearchType(inType + "");
        LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(this, R.anim.default_recyclerview_item_animation);
        adapter = new PickMovieSearchAdapter(this);
        adapter.setList(resultList);
        adapter.setRecyclerView(rvFilmSearch);
        // The search adapter is wrapped in a SeizeRecyclerAdapter, and that wrapper becomes the
        // grid's adapter.
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter seizeAdapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        seizeAdapter.setSeizeAdapters(new SeizeAdapter[]{adapter});
        seizeAdapter.onAttachedToRecyclerView(rvFilmSearch);
        int column = COLUMN_COUNT;

        // Spacing of 10 horizontal and 20 vertical design units, scaled to the current screen.
        int width = AutoLayoutHelper.getInstance().scaleWidth(10);
        int height = AutoLayoutHelper.getInstance().scaleHeight(20);

        rvFilmSearch.setLayoutAnimation(lac);
        rvFilmSearch.setNumColumns(column);
        rvFilmSearch.setHorizontalSpacing(width);
        rvFilmSearch.setVerticalSpacing(height);

        rvFilmSearch.setAdapter(seizeAdapter);
        // The first load uses an empty keyword, so showSearchResult shows it under the
        // empty-keyword title.
        presenter.searchMovies("", page, PAGE_SIZE );
    }

    @Override
    public void showSearchResult(PickMovieSearchResultResponse response) {
        loading = false;
        int start = resultList.size();
        String keyWord = searchKeyBoardView.getKey();
        adapter.setKeyword(keyWord);
        // An empty first page shows the no-result animation, hides the grid and the title, and
        // fades the top mask out through onRetry. In this case page stays at 1.
        if (page == 1 && (response.getData() == null || response.getData().size() == 0)) {
            llNoDataView.setVisibility(View.VISIBLE);
            rvFilmSearch.setVisibility(View.INVISIBLE);
            gonLottieAnimationView.playAnimation();
            titleLayout.setVisibility(View.GONE);
            onRetry();
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            // The title depends only on whether the keyboard's current keyword is empty.
            titleTv.setText((FormatUtil.isEmpty(keyWord))? "热门推荐":"搜索结果");

            if (page == 1) {
                rvFilmSearch.startLayoutAnimation();
            }
            // Example: with PAGE_SIZE 24, a page of 10 items clears hasMore, so middle-row focus
            // stops requesting more pages.
            if (response.getData() == null || response.getData().size() < PAGE_SIZE) {
                hasMore = false;
            }

            llNoDataView.setVisibility(View.GONE);
            rvFilmSearch.setVisibility(View.VISIBLE);
            gonLottieAnimationView.cancelAnimation();

            if (response.getData() != null) {
                resultList.addAll(response.getData());
            }
            page++;
        }
        // Example: if the list held 24 rows and 24 more arrive, the adapter is told that 24 items
        // were inserted at index 24. A null data list gives a count of 0.
        adapter.notifyItemRangeInserted(start, response.getData() == null ? 0 : response.getData().size());
    }



    @Override
    public void onKeywordInput(String text) {
        // Each keystroke starts a fresh 500 ms timer, and onSubscribe disposes the previous one,
        // so only the last keystroke in a burst reaches doComplete. The text argument is not used;
        // restartSearch reads the keyword from the keyboard view when the timer finishes.
        Observable.timer(searchDelay, TimeUnit.MILLISECONDS)
                .compose(RxCompatTransformers.mainThreadTransformer())
                .subscribe(new NextSubscriber() {
                    @Override
                    public void doNext(Object tick) {
                        // the search starts when the delay completes
                    }

                    @Override
                    public void doComplete() {
                        super.doComplete();

                        // clearResults fades the mask out and empties the grid, then restartSearch
                        // resets paging and sends the page-1 request.
                        clearResults();
                        restartSearch();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // drop the pending delay of the previous keystroke
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }
                });
    }

    @Override
    public void onKeywordCleared() {
        // Clearing the keyword empties the grid without sending a new request.
        clearResults();
    }

    @Override
    public void onFocusToRightView(View view) {
        // Focus moves into the grid only when it is visible, because an invisible view cannot take
        // focus.
        adapter.setEmptyView(view);
        if (rvFilmSearch.getVisibility() == View.VISIBLE) {
            rvFilmSearch.requestFocus();
        }
    }

    private void clearResults() {
        // Any exception from the mask fade or the adapter refresh is logged and swallowed, so a
        // failed clear never reaches the caller.
        try {
            onRetry();
            resultList.clear();
            adapter.notifyAllItemsChanged();
        } catch (Exception e) {
            Logger.error("upShowView", e);
        }
    }

    @Override
    public void onSearchRvTypeClick(int index) {
        selectedType = index;
    }

    private void restartSearch() {
        // Paging state is reset and loading is set before the request, so middle-row focus cannot
        // send another request before this one answers.
        page = 1;
        resultList.clear();
        adapter.notifyAllItemsChanged();
        hasMore = true;
        loading = true;
        presenter.searchMovies(searchKeyBoardView.getKey(), page, PAGE_SIZE);
    }

    @Override
    public void onSearchHide() {

    }

    @Override
    public void onRetry() {
        // Fades the mask out over 300 ms and restores the grid's margin only while the flag is
        // false. The flag is then set, so repeated calls do not restart the fade.
        if (!topMaskShown) {
            rvFilmSearch.setGonMarginTop(defaultMarginTop);
            AnimationUtil.fadeWithDurationListener(rlTopMask, 1f, 0f, 300, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Keeps the running animator so that onSecondRowFocus can cancel a fade that
                    // is still in progress.
                    maskAnimator = animation;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The mask is removed from layout only after the fade has finished.
                    rlTopMask.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            topMaskShown = true;
        }
    }

    /**
     * Used by onRetry and onSecondRowFocus. It is true after the mask has been faded out and false
     * after it has been faded back in, and it starts false so that the first onRetry fades the
     * mask out.
     */
    private boolean topMaskShown = false;

    @Override
    public void onSecondRowFocus() {
        // Zeroes the grid's top margin and fades the mask in, but only if onRetry has faded it out
        // since the last time.
        if (topMaskShown) {
            rvFilmSearch.setGonMarginTop(0);
            // Cancel comes before VISIBLE because cancelling an Android animator also calls
            // onAnimationEnd, which sets the mask to GONE.
            if (maskAnimator != null) {
                maskAnimator.cancel();
            }
            rlTopMask.setVisibility(View.VISIBLE);
            AnimationUtil.fadeFromTo(rlTopMask, 0f, 1f);
            topMaskShown = false;
        }
    }

    @Override
    public void onMiddleRowFocus() {
        // Example: once the first page of 24 has been shown, page is 2, so this requests the
        // current keyword with page 2 and size 24.
        if (hasMore && !loading) {
            loading = true;
            presenter.searchMovies(searchKeyBoardView.getKey(), page, PAGE_SIZE);
        }
    }

    @Override
    public void onFilmClick(int filmId, String name, String poster) {
        // The caller reads the result under the keys filmName, filmId and filmCover, and this is
        // sent with RESULT_OK before the activity closes.
        Intent i = new Intent();
        i.putExtra("filmName", name);
        i.putExtra("filmId", filmId);
        i.putExtra("filmCover", poster);

        setResult(RESULT_OK, i);
        finish();

    }
}
