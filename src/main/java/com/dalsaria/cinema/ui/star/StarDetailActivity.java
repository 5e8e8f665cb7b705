/*
 * Shows one actor's detail screen, with a background image and a horizontal row of that actor's
 * movies loaded page by page. onCreate injects and attaches the presenter, binds views, sets up
 * the list and its selection listener, then requests the detail and the first page. The presenter
 * answers through showDetail and showMovies. The movies list is shared with the adapter, so a new
 * page appears by appending to it and notifying, and page only moves on after a non-empty page
 * arrives.
 */
package com.dalsaria.cinema.ui.star;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.childstar.StarDetailEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.childstar.StarMovieEntity;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.star.adapter.StarMovieAdapter;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBImageView;
import com.wangjie.rapidrouter.api.annotations.RRParam;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@com.wangjie.rapidrouter.api.annotations.RRUri(uri = "children://stardetail", params = {
        @RRParam(name = "actor_id", type = Integer.class)
})
public class StarDetailActivity extends BaseActivity implements StarDetailContract.DetailView {

    @BindView(R.id.activity_child_star_detail_bg_iv)
    DBImageView ivBg;

    @BindView(R.id.activity_child_star_detail_movie_rv)
    DBHorizontalRecyclerView rvMovie;

    private StarMovieAdapter adapter;

    @Inject
    StarDetailPresenter presenter;
    private int actorId;

    // Next page to request; starts at 1 and is incremented in showMovies only after a non-empty
    // page has been appended.
    private int page = 1;

    private int pageSize = 9;

    // Backing list handed to the adapter once in initMovieList; later pages are appended to this
    // same instance instead of replacing it.
    private List<StarMovieEntity> movies = new ArrayList<>();

    // True while a page requested from the trigger row has not been answered yet.
    private boolean loadingMovies = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_child_star_detail);
        // Views exist only after setContentView, so binding must follow it; initMovieList and
        // onRetry use the bound fields.
        ButterKnife.bind(this);
        // A missing actor_id extra falls back to 0, and that value is still sent to the presenter.
        actorId = getIntent().getIntExtra("actor_id",0);
        initMovieList();
        onRetry();
        loadData();
    }

    private void initMovieList() {
        adapter = new StarMovieAdapter();

        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter seizeAdapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        seizeAdapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{adapter});

        rvMovie.setAdapter(seizeAdapter);

        adapter.setList(movies);

        adapter.notifyAllItemsChanged();
        rvMovie.setItemAnimator(null);
    }

    private void onRetry() {
        rvMovie.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener(){
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // 接近列表末尾时加载下一页
                if(position == StarDetailActivity.this. adapter.getItemCount()-4 && !loadingMovies){
                    loadingMovies = true;
                    presenter.loadMovies(page,pageSize,actorId);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadData() {
        presenter.loadDetail(actorId);
        presenter.loadMovies(page,pageSize,actorId);
    }

    @Override
    public void showMovies(List<StarMovieEntity> movieList) {
        // Cleared before the empty check so that a null or empty reply, as sent on error, still
        // re-enables the trigger, while page stays put and the same page is asked for again.
        loadingMovies = false;
        if(CollectionUtil.isEmpty(movieList))return;
        if(!CollectionUtil.isEmpty(movieList)){
            movies.addAll(movieList);
            int lastItemPosition = ((GridLayoutManager)rvMovie.getLayoutManager()).getLastVisibleIndex();
            // Notifies from the last visible index with a count equal to the whole list size,
            // which covers the newly appended items.
            adapter.notifyItemRangeChanged(lastItemPosition,adapter.getListSize());
            page++;
        }
    }

    @Override
    public void showDetail(StarDetailEntity detail) {
        // A null detail leaves the background as it is; otherwise the bg cover URL is loaded into
        // ivBg.
        if(detail == null)return;
        Monet.getLoader().load(new ImageRequestBuilder(this)
                .setUrl(detail.getBg_cover())
                .setTarget(ivBg));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paging position and the movies already loaded are kept across pauses.
    }

}
