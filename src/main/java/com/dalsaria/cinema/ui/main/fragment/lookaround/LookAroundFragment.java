package com.dalsaria.cinema.ui.main.fragment.lookaround;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundReviewResponse;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.main.fragment.lookaround.adapter.LookAroundPagerAdapter;
import com.dalsaria.cinema.ui.main.fragment.lookaround.adapter.LoopingReviewAdapter;
import com.dalsaria.cinema.ui.main.fragment.lookaround.adapter.SmoonLinearLayoutManager;
import com.dalsaria.cinema.ui.main.fragment.lookaround.widget.LookAroundItemView;
import com.dalsaria.cinema.ui.main.fragment.lookaround.widget.ScalePageTransformer;
import com.dalsaria.gonzalez.view.GonRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The look-around tab: random clips one per page. Down/up move to the next/previous clip and mark
 * the clip left (recommend_random_down/up); the comments of the shown clip scroll beside it; the
 * watched time of a clip is committed when it is left; the list grows by a page near its end.
 */
public class LookAroundFragment extends BaseFragment implements LookAroundContract.LookAroundView,
        LookAroundItemView.OnVideoCompleteListener, View.OnKeyListener {
    private static final int PAGE_SIZE = 20;

    @Inject
    LookAroundFragmentPresenter presenter;

    ViewPager pager;
    private LookAroundPagerAdapter pagerAdapter;
    private LoopingReviewAdapter reviewAdapter;
    private final List<LookAroundResponse.LookAroundInfo> infos = new ArrayList<>();
    private int page = 1;
    private boolean paused;
    private int shown = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildComponent().inject(this);
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_look_around, container, false);
        trackView(root);
        pager = root.findViewById(R.id.look_around_pager);
        pagerAdapter = new LookAroundPagerAdapter(this);
        pagerAdapter.setInfos(infos);
        pager.setAdapter(pagerAdapter);
        pager.setPageTransformer(false, new ScalePageTransformer());
        pager.setOnKeyListener(this);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showClip(position);
            }
        });
        GonRecyclerView reviews = root.findViewById(R.id.look_around_reviews);
        reviews.setLayoutManager(new SmoonLinearLayoutManager(getContext()));
        reviewAdapter = new LoopingReviewAdapter(reviews, true);
        reviews.setAdapter(AdapterWrapper.wrap(reviewAdapter));
        presenter.fetchLookAroundList(page, 0);
        return root;
    }

    /** The clip at position plays (the one left stops and commits its watched time), its comments load, the next page is asked near the end. */
    private void showClip(int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            LookAroundItemView item = (LookAroundItemView) pager.getChildAt(i);
            boolean current = Integer.valueOf(position).equals(item.getTag());
            if (!current && Integer.valueOf(shown).equals(item.getTag())) {
                item.stopAndReport();
            }
            item.setVisible(current);
            if (current && !paused) {
                item.showPoster();
            }
        }
        shown = position;
        presenter.fetchFilmDetail(infos.get(position).getTv_id());
        int next = infos.size() / PAGE_SIZE + 1;
        if (position >= infos.size() - 2 && next > page) {
            page = next;
            presenter.fetchLookAroundList(page, infos.get(infos.size() - 1).getTv_point_id());
        }
    }

    private LookAroundItemView currentItem() {
        return pager == null ? null : (LookAroundItemView) pager.findViewWithTag(pager.getCurrentItem());
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || infos.isEmpty()) {
            return false;
        }
        int position = pager.getCurrentItem();
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position + 1 < infos.size()) {
            presenter.fetchReviews(infos.get(position).getTv_point_id());
            pager.setCurrentItem(position + 1);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position > 0) {
            presenter.praiseFilm(infos.get(position).getTv_point_id());
            pager.setCurrentItem(position - 1);
            return true;
        }
        return false;
    }

    @Override
    public void onLookAroundLoaded(LookAroundResponse response) {
        if (response.getData() == null || response.getData().isEmpty()) {
            return;
        }
        boolean first = infos.isEmpty();
        infos.addAll(response.getData());
        pagerAdapter.notifyDataSetChanged();
        if (first) {
            pager.post(() -> showClip(pager.getCurrentItem()));
            pager.requestFocus();
        }
    }

    @Override
    public void onReviewLoaded(LookAroundReviewResponse response) {
        reviewAdapter.setList(response.getData() == null ? new ArrayList<>() : response.getData());
        reviewAdapter.notifyDataChanged();
    }

    @Override
    public void onEmptyData() {
    }

    @Override
    public void onPointProgress(int point, int time) {
        presenter.reportWatchDuration(point, time * 1000L, time);
    }

    @Override
    public void onPointReached(int point) {
    }

    @Override
    public void onVideoFinished() {
        if (pager.getCurrentItem() + 1 < infos.size()) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }

    public void pauseVideo() {
        paused = true;
        LookAroundItemView item = currentItem();
        if (item != null) {
            item.pauseAndReport();
        }
    }

    public void resumeVideo() {
        paused = false;
        LookAroundItemView item = currentItem();
        if (item != null) {
            item.resumePlayback();
        }
    }
}
