/*
 * Lets the user pick films from their favourites to add to a given watch list, shown as a
 * six-column paged grid. onCreate injects and attaches the presenter, and onCreateView reads the
 * title and id arguments and requests page 1. showFavourites builds the adapter from the first
 * response and appends later pages. A grid selection listener requests the next page near the end,
 * guarded by the loading flag, and each checked or unchecked item becomes an add or remove call.
 * onPause posts favouriteChanged on the RxBus.
 */
package com.dalsaria.cinema.ui.mywatchlist.selectfilm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.SwitchEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.MyFavouriteEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyFavouriteResponse;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.NoDataView;
import com.dalsaria.cinema.ui.mywatchlist.selectfilm.adapter.FilmSelectAdapter;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.seizerecyclerview.SeizeAdapter;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * @desc : 添加电影到列表
 */
public class SelectFilmFragment extends BaseFragment implements SelectFilmContract.View {

    /**
     * Null until buildComponent().inject runs in onCreate.
     */
    @Inject
    SelectFilmPresenter presenter;
    public static final String TITLE_ARG_KEY = "key_watchlist_title";
    public static final String ID_ARG_KEY = "key_watchlist_id";

    private static final String TAG = SelectFilmFragment.class.getSimpleName();

    // 每页item个数
    private static final int PAGE_SIZE = 20;

    // 每行item个数
    public static final int COLUMN_COUNT = 6;

    @BindView(R.id.select_films_rv)
    DBVerticalRecyclerView myFavouriteRv;

    @BindView(R.id.no_content_rl)
    DBRelativeLayout noContentRl;

    @BindView(R.id.watchlist_title)
    DBTextView watchlistTitleTv;

    // 当前页码
    private int currentPage = 1;
    // 是否正在请求数据
    private boolean loading = false;
    // 是否第一次加载
    private boolean firstLoad = true;

    /**
     * Stays null until the first non-empty response arrives; later pages are appended to it.
     */
    private FilmSelectAdapter adapter;

    /**
     * Taken from the first response only, and read by the selection listener to stop paging at
     * total_pages.
     */
    private PaginationEntity pagination;

    // 标识是否修改过关注列表
    public static boolean favouriteChanged = false;

    // 列表标题
    private String watchlistTitle;

    // 列表id
    private int watchlistId;

    // fragment
    private SelectFilmFragment currentFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before attachView, because presenter is null until then.
        buildComponent().inject(this);
        currentFragment = this;
        presenter.attachView(this);
        // loading starts true because onCreateView sends the first request, which keeps the
        // selection listener from asking for page 2 before page 1 arrives.
        loading = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_film_select, container, false);
        view.setFocusable(true);
        // 初始化
        favouriteChanged = false;
        ButterKnife.bind(this, view);
        // 更新标题
        watchlistTitle = String.format(getResources().getString(R.string.sync_film_to_watchlist), getArguments().getString(TITLE_ARG_KEY));
        // Read before the first request, because loadFavourites needs this id.
        watchlistId = getArguments().getInt(ID_ARG_KEY);

        watchlistTitleTv.setText(watchlistTitle);
        // 请求数据
        presenter.loadFavourites(currentPage, PAGE_SIZE, watchlistId);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.default_recyclerview_item_animation);
        myFavouriteRv.setLayoutAnimation(controller);

        myFavouriteRv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child,
                                                  int position, int subposition) {
                // Example: with 40 items loaded, currentPage at 2 and position 35 selected, 5
                // items remain. That is fewer than one row of 6, so page 3 is requested if
                // total_pages allows it and nothing is loading.
                int lastRemainPosition = adapter.getListSize() - position;
                if (lastRemainPosition < COLUMN_COUNT && (currentPage < pagination.getTotal_pages()) && !loading) {
                    // currentPage is advanced before the request so the request sends the new page
                    // number. loading stays true until showFavourites resets it.
                    currentPage++;
                    presenter.loadFavourites(currentPage, PAGE_SIZE, watchlistId);
                    loading = true;
                    Log.d(TAG, "getMyFavouritelist: page = " + currentPage);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // 发送广播，切换
        RxBus.getInstance().post(new SwitchEvent(favouriteChanged));
        Log.d(TAG, "onPause: ");
    }

    @Override
    public void showFavourites(MyFavouriteResponse response) {
        // loading is cleared before the null check, so even a null response lets a later selection
        // trigger a request.
        loading = false;

        if (response == null) {
            // A null response returns before firstLoad is cleared, so the next response is still
            // treated as the first.
            return;
        }

        // Only the first response builds the adapter and stores pagination. Later pages are
        // appended with addList, so total_pages always comes from the first response.
        if(firstLoad){
            firstLoad = false;
        }else{
            adapter.addList(removeTypeOneEntries(response.getData().getTvlist_data()));
            adapter.notifyDataChanged();
            return;
        }
        pagination = response.getPagination();

        // With no results at all, the no-data view is shown and adapter stays null; its button
        // removes this fragment.
        if (response.getPagination().getTotal() <= 0) {
            // 添加无数据
            noContentRl.addView(new NoDataView(getActivity(), "no_collection.json", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // currentFragment is this fragment, captured in onCreate so the
                            // anonymous listener can reach it.
                            getActivity().getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
                        }
                    },
                    getString(R.string.no_collection_hint),
                    getString(R.string.main_exit_cancel)));
            noContentRl.setVisibility(View.VISIBLE);

        } else {
            adapter = new FilmSelectAdapter();

            adapter.setList(removeTypeOneEntries(response.getData().getTvlist_data()));
            adapter.setListener(new FilmSelectAdapter.SelectionListener() {
                @Override
                public void onSelectionChanged(boolean selected, int sid) {
                    // sid is the film id. Adds send it as a string and removes send it as an int,
                    // matching the presenter's signatures.
                    if (selected) {
                        presenter.addFilm(watchlistId, sid + "");
                    } else {
                        presenter.removeFilm(watchlistId, sid);
                    }
                }
            });

            // The grid gets a SeizeRecyclerAdapter that wraps the single FilmSelectAdapter, not
            // the adapter itself.
            SeizeRecyclerAdapter decorateAdapter = new SeizeRecyclerAdapter();
            decorateAdapter.setSeizeAdapters(new SeizeAdapter[]{adapter});

            myFavouriteRv.setNumColumns(COLUMN_COUNT);
            myFavouriteRv.setAdapter(decorateAdapter);
            // The layout animation set in onViewCreated plays for this first page. Appended pages
            // use notifyDataChanged and do not reschedule it.
            myFavouriteRv.scheduleLayoutAnimation();
            // Focus moves into the grid so D-pad navigation starts on the films.
            myFavouriteRv.requestFocus();
        }
    }

    //删除type=1的数据
    private List<MyFavouriteEntity.TvlistDataBean> removeTypeOneEntries(List<MyFavouriteEntity.TvlistDataBean> tvlistData) {
        // Filters in place through the iterator, so the response's own list is changed and
        // returned, not a copy. An empty list comes back empty.
        Iterator<MyFavouriteEntity.TvlistDataBean> iterator = tvlistData.iterator();
        while(iterator.hasNext()){
            int type = iterator.next().getType();
            if (type == 1){
                iterator.remove();
            }
        }
        return tvlistData;
    }

    @Override
    public void onAddResult(BaseHttpResponse response) {
    }

    @Override
    public void onRemoveResult(BaseHttpResponse response) {
    }
}
