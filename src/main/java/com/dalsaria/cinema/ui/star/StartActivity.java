/*
 * Shows a horizontal carousel of stars, driven by D-pad keys, with the selected star's name in a
 * text view. onCreate injects and attaches the presenter, binds views, sets up the carousel
 * layout, then asks for page 1 of 30 stars. showStars installs a fresh adapter over the result.
 * The layout manager's selection callback keeps currentIndex and the name in step, and onKeyUp
 * scrolls on left or right and opens the detail screen for currentIndex on center or enter.
 */
package com.dalsaria.cinema.ui.star;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.childstar.StarListEntity;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.star.adapter.StarListAdapter;
import com.dalsaria.cinema.ui.star.view.CarouselLayoutManager;
import com.dalsaria.cinema.ui.star.view.CarouselScrollListener;
import com.dalsaria.cinema.ui.star.view.CarouselTransformer;
import com.dalsaria.cinema.ui.star.viewholder.StarItemViewHolder;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@com.wangjie.rapidrouter.api.annotations.RRUri(uri = "children://star")
public class StartActivity extends BaseActivity implements StarContract.StarListView, StarItemViewHolder.OnItemFocusListener {

    @BindView(R.id.activity_child_star_rv)
    DBHorizontalRecyclerView rvStar;

    @BindView(R.id.activity_child_star_name_tv)
    DBTextView tvStarName;

    private StarListAdapter adapter;

    @Inject
    StarPresenter presenter;

    private List<StarListEntity> pendingStars = new ArrayList<>();

    /**
     * Replaced by each non-empty list from showStars; the selection listener and the key handler
     * read names and actor ids from it.
     */
    private List<StarListEntity> stars = new ArrayList<>();

    private int page = 1;

    private int pageSize = 30;

    /**
     * Index of the selected star; starts at 0 and is checked against the bounds of stars before it
     * is used to open the detail screen.
     */
    private int currentIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_child_start);
        ButterKnife.bind(this);
        initCarousel();

        presenter.loadStars(page,pageSize);

    }

    private void initCarousel() {
        rvStar.setAnimation(null);
        setupCarousel(rvStar, new CarouselLayoutManager(0, true), adapter);
    }


    /**
     * 配置轮播布局与选中监听
     */
    private void setupCarousel(RecyclerView hd, final CarouselLayoutManager layoutManager, final StarListAdapter adapterCarousel) {

        layoutManager.setTransformer(new CarouselTransformer());
        layoutManager.setItemGap(2);
        hd.setLayoutManager(layoutManager);
        hd.setHasFixedSize(true);
        hd.addOnScrollListener(new CarouselScrollListener());
        //监听选中条目变化
        layoutManager.setOnItemSelectionListener(new CarouselLayoutManager.OnItemSelectionListener() {
            @Override
            public void onItemSelected(int position) {
                // A position of -1 is skipped, which leaves the previous selection and name in
                // place.
                if (-1 != position) {
                    currentIndex = position;
                    layoutManager.setCurrentPosition(currentIndex);
                    tvStarName.setText(stars.get(position).getName());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void showStars(List<StarListEntity> starList) {
        // A null or empty result returns early and keeps whatever list and adapter were there
        // before.
        if(CollectionUtil.isEmpty(starList))return;
        stars = starList;
        // Each non-empty result builds a new adapter and wraps it in a SeizeRecyclerAdapter,
        // replacing the one currently on rvStar.
        adapter = new StarListAdapter();
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter seizeAdapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        seizeAdapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{adapter});
        rvStar.setAdapter(seizeAdapter);
        adapter.setHorizontalView(rvStar);
        adapter.setItemFocusListener(this);
        adapter.setList(starList);
        adapter.notifyAllItemsChanged();
    }


    @Override
    public void onItemFocused(int position) {

    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger.d("dev_star_focus", getWindow().getDecorView().findFocus() + "");
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Scrolls by 640 units passed through ScreenAdapter.scaleWidth: to the right here, and
            // to the left in the next branch.
            rvStar.smoothScrollBy(ScreenAdapter.scaleWidth(640), 0);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            rvStar.smoothScrollBy(-ScreenAdapter.scaleWidth(640), 0);
        } else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER||keyCode == KeyEvent.KEYCODE_ENTER){
            // Guards against an empty list or an out-of-range index, so no intent is sent before
            // any stars have loaded.
            if (currentIndex >= 0 && currentIndex < stars.size()) {
                Intent intent = new Intent(StartActivity.this, StarDetailActivity.class);
                intent.putExtra("actor_id", stars.get(currentIndex).getActor_id());
                startActivity(intent);
            }
        }
        // The key is still passed to the base class after it has been handled here.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        page = 1;
    }

}
