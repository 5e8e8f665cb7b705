/*
 * Shows the episode-selection row of the playback menu: a title container holding a title and info
 * text, above a horizontal RecyclerView of episodes fed by DramaAdapter. setDramaData stores the
 * list, info text and current index, then builds a new wrapped adapter; setCurrentDramaIndex later
 * pushes a new index into that adapter. setStatus starts four 250 ms height animators.
 * firstScrollPending makes the first completed expansion scroll to the current episode instead of
 * focusing the list, and it blocks collapses until that expansion has ended.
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
import com.dalsaria.cinema.ui.play.view.menu.listener.MenuCallback;
import com.dalsaria.cinema.ui.play.view.menu.base.BasePlayMenuLayout;
import com.dalsaria.cinema.ui.play.view.menu.drama.adapter.DramaAdapter;
import com.dalsaria.cinema.util.ViewAnimUtil;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBTextView;

import java.util.List;

/**
 * 剧集菜单：剧集选集列表。
 */
public class PlayMenuDramaView extends BasePlayMenuLayout {
    private DBTextView titleView;
    private DBTextView infoView;
    private DBHorizontalRecyclerView episodeRecycler;
    private DramaAdapter dramaAdapter;
    private DBLinearLayout titleContainer;
    private ValueAnimator listHideAnimator;
    private ValueAnimator listShowAnimator;
    private ValueAnimator titleHideAnimator;
    private ValueAnimator titleShowAnimator;

    private List<VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean> episodeList;
    private int currentIndex; // 当前剧集索引
    private String infoText; // 菜单信息文本
    private MenuCallback callback;
    private Context context;
    /**
     * Stays true until the list's show animator first reaches its end; before then, status 3 or 4
     * runs no collapse.
     */
    private boolean firstScrollPending=true;
    public static final int MENU_HEIGHT = 450;

    public PlayMenuDramaView(Context context, AttributeSet attrs, MenuCallback callback) {
        this(context, attrs, 0, callback);
    }

    public PlayMenuDramaView(Context context, MenuCallback callback) {
        this(context, null, callback);
    }

    public PlayMenuDramaView(Context context, AttributeSet attrs, int defStyleAttr, MenuCallback callback) {
        super(context, attrs, defStyleAttr);
        // Kept for inflation in initViews and for color lookups in setStatus.
        this.context = context;
        this.callback = callback;
        initAnimators();
    }

    @Override
    public void initViews() {
        inflate(context, R.layout.view_play_menu_drama, this);
        this.titleView = findViewById(R.id.view_play_menu_drama_tv_title);
        this.infoView = findViewById(R.id.view_play_menu_drama_tv_info);
        this.episodeRecycler = findViewById(R.id.view_play_menu_drama_rv);
        this.titleContainer = findViewById(R.id.view_play_menu_drama_ll_title);
        initItemDecoration();
    }

    private void initAnimators() {
        // The list height runs between 92 and 0, and at 0 the recycler is set GONE.
        this.listHideAnimator = ValueAnimator.ofInt(92, 0);
        this.listHideAnimator.setDuration(250);
        this.listHideAnimator.addUpdateListener(animation -> {
            this.episodeRecycler.setGonHeight((Integer) animation.getAnimatedValue());
            this.episodeRecycler.requestLayout();
        });
        this.listHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                episodeRecycler.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        this.listShowAnimator = ValueAnimator.ofInt(0, 92);
        this.listShowAnimator.setDuration(250);
        this.listShowAnimator.addUpdateListener(animation -> {
            this.episodeRecycler.setGonHeight((Integer) animation.getAnimatedValue());
            this.episodeRecycler.requestLayout();
        });
        this.listShowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                episodeRecycler.setVisibility(VISIBLE);
                ViewAnimUtil.animateShow(episodeRecycler);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (episodeRecycler.getVisibility() == GONE) {
                    episodeRecycler.setVisibility(VISIBLE);
                }
                // Only the first completed expansion takes this branch, because the flag is
                // cleared here and never set again.
                if (firstScrollPending){
                    firstScrollPending = false;
                    // Example: with currentIndex 5 the list scrolls to adapter position 4,
                    // bringing that episode into view without moving focus.
                    episodeRecycler.scrollToPosition(currentIndex-1);
                }else {
                    // Every later expansion moves focus into the list instead of scrolling.
                    episodeRecycler.requestFocus();
                }
                callback.onExpandEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                callback.onExpandEnd();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Title container height animates between 66 + 10 and 0.
        this.titleHideAnimator = ValueAnimator.ofInt(66 + 10, 0);
        this.titleHideAnimator.setDuration(250);
        this.titleHideAnimator.addUpdateListener(animation -> {
            this.titleContainer.setGonHeight((Integer) animation.getAnimatedValue());
            this.titleContainer.requestLayout();
        });

        this.titleShowAnimator = ValueAnimator.ofInt(0, 66 + 10);
        this.titleShowAnimator.setDuration(250);
        this.titleShowAnimator.addUpdateListener(animation -> {
            this.titleContainer.setGonHeight((Integer) animation.getAnimatedValue());
            this.titleContainer.requestLayout();
        });
    }

    // 初始化间隔样式
    private void initItemDecoration() {
        this.episodeRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the last episode gets an 80-pixel right offset; with 20 episodes that is
                // position 19. Because this reads episodeList, setDramaData must run before the
                // list is laid out.
                final int position = parent.findContainingViewHolder(view).getAdapterPosition();
                if (position == episodeList.size() - 1) {
                    outRect.right = 80;
                }

            }
        });
    }

    /**
     * 设置剧集菜单数据
     *
     * @param episodeList 剧集列表
     * @param infoText    菜单信息文本
     * @param currentIndex 当前集索引
     */
    public void setDramaData(List<VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean> episodeList,
                             String infoText, int currentIndex) {
        this.episodeList = episodeList;
        this.infoText = infoText;
        this.currentIndex = currentIndex;
        bindAdapter();
    }

    /**
     * 更新当前播放的剧集索引
     *
     * @param currentIndex 当前集索引
     */
    public void setCurrentDramaIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        refreshCurrentIndex();
    }

    private void bindAdapter() {
        infoView.setText(infoText);
        // A new adapter is built on every call, so the earlier adapter's state is dropped.
        // infoView must already exist, which means initViews has run.
        dramaAdapter = new DramaAdapter();
        dramaAdapter.setEpisodeList(episodeList);
        dramaAdapter.setCurrentIndex(currentIndex);
        dramaAdapter.setMenuCallback(callback);
        final AdapterWrapper adapter = AdapterWrapper.wrap(dramaAdapter);
        episodeRecycler.setAdapter(adapter);
    }

    private void refreshCurrentIndex() {
        // Before setDramaData there is no adapter, so the new index is only stored, and
        // bindAdapter passes it on later.
        if (dramaAdapter == null) {
            return;
        }
        dramaAdapter.setCurrentIndex(currentIndex);
        // Only the item at the new index is refreshed here.
        dramaAdapter.refreshItem(currentIndex);
    }

    @Override
    public void setStatus(int status) {
        switch (status) {
            case 1:
                // 显示标题
                this.titleShowAnimator.start();
                ViewAnimUtil.animateShow(titleContainer);
                break;
            case 2:
                // 高亮标题并展开列表
                this.titleView.setGonTextSize(40);
                this.titleView.setTextColor(context.getResources().getColor(R.color.color_21C9FD));
                this.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // The info text is restyled together with the title: size 34 when highlighted and
                // 24 otherwise.
                this.infoView.setGonTextSize(34);
                this.infoView.setTextColor(context.getResources().getColor(R.color.color_21C9FD));
                this.infoView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                this.listShowAnimator.start();
                break;
            case 3:
            case 4:
                // 恢复标题样式并折叠列表
                this.titleView.setGonTextSize(28);
                this.titleView.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
                this.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                this.infoView.setGonTextSize(24);
                this.infoView.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
                this.infoView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // firstScrollPending clears only at the end of the first expansion, so a collapse
                // requested earlier is skipped, including after a cancelled first expansion.
                if (!firstScrollPending){
                    this.listHideAnimator.start();

                }
                break;
            // There is no case for status 5 here, so it falls to default and does nothing.
            case 6:
                // 隐藏标题
                this.titleHideAnimator.start();
                ViewAnimUtil.animateHide(titleContainer);
                break;
            default:
                break;
        }
    }
}
