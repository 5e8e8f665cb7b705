/*
 * Shows the episode row of the playback menu: a title bar with an info line above a horizontal
 * RecyclerView of episodes, animated open and shut by the status codes passed to setStatus.
 * setEpisodes stores the list, info text and playing index, then wraps a new PlayMenuDramaAdapter
 * in AdapterWrapper and attaches it. setCurrentDramaIndex only updates the playing index of the
 * existing adapter. The first expand scrolls to the item before the playing index, later expands
 * give focus to the list, and after every expand the PlayMenuCallback hears onRetry.
 */
package com.dalsaria.cinema.ui.play.view.menu.drama;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.play.view.base.PlayStatusView;
import com.dalsaria.cinema.ui.play.view.callback.PlayMenuCallback;
import com.dalsaria.cinema.ui.play.view.menu.drama.adapter.PlayMenuDramaAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBTextView;

import java.util.List;

/**
 * 剧集菜单
 */

public class DramaMenuView extends PlayStatusView {

    public static final int MAX_CONTENT_HEIGHT = 450;

    private DBTextView titleView, infoView;
    private DBHorizontalRecyclerView recyclerView;
    private DBLinearLayout titleContainer;

    private ValueAnimator titleHideAnimator, titleShowAnimator, listCollapseAnimator, listExpandAnimator;

    private PlayMenuDramaAdapter adapter;

    /**
     * The item decoration reads this list's size on every layout, so it must be set before the
     * list lays out any items.
     */
    private List<VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean> episodeList;
    private String infoText;
    private int currentIndex;

    /**
     * Stays true until the first expand ends, and until then a collapse status does not run the
     * collapse animation.
     */
    private boolean initialScrollPending = true;
    private Context context;
    private PlayMenuCallback menuCallback;

    public DramaMenuView(Context context, PlayMenuCallback menuCallback) {
        this(context, null, menuCallback);
    }

    public DramaMenuView(Context context, AttributeSet attrs, PlayMenuCallback menuCallback) {
        this(context, attrs, 0, menuCallback);
    }

    public DramaMenuView(Context context, AttributeSet attrs, int defStyleAttr, PlayMenuCallback menuCallback) {
        super(context, attrs, defStyleAttr);
        // The context is kept so that initViews and setStatus can inflate layouts and read
        // resources.
        this.context = context;
        this.menuCallback = menuCallback;
        initAnimators();
    }

    @Override
    public void initViews() {
        inflate(context, R.layout.view_play_menu_drama, this);
        titleView = ((DBTextView) findViewById(R.id.view_play_menu_drama_tv_title));
        infoView = ((DBTextView) findViewById(R.id.view_play_menu_drama_tv_info));
        recyclerView = ((DBHorizontalRecyclerView) findViewById(R.id.view_play_menu_drama_rv));
        titleContainer = findViewById(R.id.view_play_menu_drama_ll_title);

        // The decoration is added once here, since initViews sets up this recyclerView.
        setupItemDecoration();
    }

    private void initAnimators() {
        // The list height goes from 92 to 0 over 250 ms; when it ends the list is set to GONE so
        // it stops drawing and taking focus.
        listCollapseAnimator = ValueAnimator.ofInt(92, 0);
        listCollapseAnimator.setDuration(250);
        listCollapseAnimator.addUpdateListener(animation -> onListCollapseUpdate(animation));
        listCollapseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                recyclerView.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The list is made visible at the start of the expand, so the fade-in and the growing
        // height can be seen together.
        listExpandAnimator = ValueAnimator.ofInt(0, 92);
        listExpandAnimator.setDuration(250);
        listExpandAnimator.addUpdateListener(animation -> onListExpandUpdate(animation));
        listExpandAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                recyclerView.setVisibility(View.VISIBLE);
                AnimationUtil.fadeIn(recyclerView);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If a collapse that ended during this expand set the list to GONE, it is shown
                // again here.
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                if (initialScrollPending) {
                    initialScrollPending = false;
                    // The first expand scrolls instead of taking focus: with currentIndex 5 the
                    // list scrolls to adapter position 4.
                    recyclerView.scrollToPosition(currentIndex - 1);
                } else {
                    recyclerView.requestFocus();
                }
                // The callback hears onRetry both when an expand ends and when it is cancelled.
                menuCallback.onRetry();

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                menuCallback.onRetry();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }


        });

        titleHideAnimator = ValueAnimator.ofInt(76, 0);
        titleHideAnimator.setDuration(250);
        // Both title animators use the same update method, which sets the height of the whole
        // title container, so hiding goes from 76 to 0 and showing from 0 to 76.
        titleHideAnimator.addUpdateListener(animation -> onTitleShowUpdate(animation));
        titleShowAnimator = ValueAnimator.ofInt(0, 76);
        titleShowAnimator.setDuration(250);
        titleShowAnimator.addUpdateListener(animation -> onTitleShowUpdate(animation));

    }

    private void onListCollapseUpdate(ValueAnimator animation) {
        recyclerView.setGonHeight((int) animation.getAnimatedValue());
        recyclerView.requestLayout();
    }

    private void onListExpandUpdate(ValueAnimator animation) {
        recyclerView.setGonHeight((int) animation.getAnimatedValue());
        recyclerView.requestLayout();
    }

    private void onTitleShowUpdate(ValueAnimator animation) {
        titleContainer.setGonHeight((int) animation.getAnimatedValue());
        titleContainer.requestLayout();
    }

    private void setupItemDecoration() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the item at the last position (episodeList.size() - 1) gets an 80 right
                // offset, which leaves space after the final episode.
                if (parent.findContainingViewHolder(view).getAdapterPosition() == episodeList.size() - 1) {
                    outRect.right = 80;
                }
            }
        });
    }


    /**
     * Each call builds a new adapter, so the old adapter and its playing index are dropped.
     */
    public void setEpisodes(List<VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean> list, String infoText, int index) {
        this.episodeList = list;
        this.infoText = infoText;
        currentIndex = index;
        bindAdapter();
    }

    /**
     * Before setEpisodes has made an adapter only currentIndex changes, and bindAdapter picks it
     * up later.
     */
    public void setCurrentDramaIndex(int index) {
        this.currentIndex = index;
        updateAdapterIndex();
    }

    private void bindAdapter() {
        infoView.setText(infoText);
        adapter = new PlayMenuDramaAdapter();
        adapter.setList(episodeList);
        adapter.setPlayingIndex(currentIndex);
        adapter.setController(menuCallback);
        // The wrapper, not the adapter itself, is attached to the list, while index updates still
        // go to the inner adapter.
        AdapterWrapper wrapper = AdapterWrapper.wrap(adapter);
        recyclerView.setAdapter(wrapper);
    }


    private void updateAdapterIndex() {
        if (adapter == null) {
            return;
        }
        adapter.setPlayingIndex(currentIndex);
        // The whole data set is refreshed, so every item redraws against the new playing index.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setStatus(int status) {
        switch (status) {
            case 1: // 显示标题
                titleShowAnimator.start();
                AnimationUtil.fadeIn(titleContainer);
                break;
            case 2: // 展开详情
                // When the list expands, the title and the info line switch to the larger bold
                // highlight style.
                titleView.setGonTextSize(40);
                titleView.setTextColor(context.getResources().getColor(R.color.color_21C9FD));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                infoView.setGonTextSize(34);
                infoView.setTextColor(context.getResources().getColor(R.color.color_21C9FD));
                infoView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                listExpandAnimator.start();
                break;
            case 3:
            case 4: // 折叠
                // When the list collapses, both texts go back to the smaller dimmed normal style.
                titleView.setGonTextSize(28);
                titleView.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                infoView.setGonTextSize(24);
                infoView.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
                infoView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                // No collapse runs before the first expand has ended, so a list that has never
                // opened does not animate from 92 down to 0.
                if (!initialScrollPending) {
                    listCollapseAnimator.start();
                }
                break;
            case 6: // 隐藏标题
                titleHideAnimator.start();
                AnimationUtil.fadeOut(titleContainer);
                break;
        }
    }
}
