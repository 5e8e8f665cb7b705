/*
 * Shows a paged grid of film play bills for one tag in a six-column vertical list and loads more
 * pages as the selection nears the end. onCreate injects the presenter, binds views, sets up the
 * list and title animators, reads the tag id and titles from the intent and requests page 1. Each
 * page comes back through showPlayBills, which creates the adapter on the first call and appends
 * afterwards. A selection listener requests further pages and, once the selection leaves or
 * re-enters the first row, shows or hides a shadow while shrinking or restoring the title.
 */
package com.dalsaria.cinema.ui.longtag;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;
import com.dalsaria.cinema.ui.base.view.CView;
import com.dalsaria.cinema.ui.longtag.adapter.LongTagAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.wangjie.rapidrouter.api.annotations.RRParam;

import java.util.List;

import javax.inject.Inject;

/**
 * 长tag
 */

@com.wangjie.rapidrouter.api.annotations.RRUri(uri = "tag://longtag", params = {
        @RRParam(name = "id", type = Integer.class),
        @RRParam(name = "title"),
})
public class LongTagActivity extends BaseActivity implements LongTagContract.View {
    @Inject
    LongTagPresenter presenter;
    @BindView(R.id.long_tag_rv)
    CVerticalRecyclerView rv;
    @BindView(R.id.long_tag_tv_title)
    DBTextView tvTitle;
    @BindView(R.id.long_tag_view_shadow)
    CView viewShadow;
    private LongTagAdapter adapter;
    // Number of items loaded across all pages; the item decoration and remainderCount are computed
    // from it.
    private int totalCount;

    public static final int COLUMN_COUNT = 6;
    // Page number for the next request; it is incremented at each request, so onCreate asks for
    // page 1 and leaves 2 here.
    private int nextPage = 1;
    // Set while a page request triggered by selection is pending and cleared in showPlayBills, so
    // repeated selections do not request the same page twice.
    private boolean loadingNextPage;
    // Starts at 1 and is replaced by the total page count reported with the first page.
    private int totalPages = 1;

    private static final int ANIMATION_DURATION = 200;

    private boolean shadowShown;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    // Items in the last, partly filled row; stays -1 until more than one row has loaded. Example:
    // 20 items give 20 - 18 = 2, while 18 items give 0, meaning the last row is full.
    private int remainderCount = -1;
    private int tagId;
    private String topicId;
    private String topicName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection and binding must precede onRetry, which uses rv, and initAnimators must run
        // before a selection can start showAnimator.
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.module_activity_long_tag);
        ButterKnife.bind(this);
        showMessage2("");
        onRetry();
        initAnimators();
        // Reads tagId, which the request on the next line needs, so this call must stay before it.
        loadIntentExtras();
        presenter.loadPlayBills(tagId, nextPage++, 20);
    }

    /**
     * 已有的数据计算出的行数
     */
    private int getRowCount(int itemCount) {
        if (itemCount % COLUMN_COUNT > 0) {
            return itemCount / COLUMN_COUNT + 1;
        }
        return itemCount / COLUMN_COUNT;
    }

    private void onRetry() {
        rv.setNumColumns(COLUMN_COUNT);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives 90 scaled pixels of bottom space to last-row items and 80 to the rest.
                // With 20 items and remainderCount 2, positions 18 and 19 get 90; with 18 items
                // and remainderCount 0, the inner branch gives 90 to positions 12 to 17; with six
                // or fewer items every item gets 80.
                if (totalCount <= COLUMN_COUNT) {
                    outRect.bottom = ScreenAdapter.scaleHeight(80);
                } else if (totalCount - parent.findContainingViewHolder(view).getAdapterPosition() <= remainderCount) {
                    outRect.bottom = ScreenAdapter.scaleHeight(90);
                } else {
                    if (remainderCount == 0 && totalCount - parent.findContainingViewHolder(view).getAdapterPosition() <= COLUMN_COUNT) {
                        outRect.bottom = ScreenAdapter.scaleHeight(90);
                    } else {
                        outRect.bottom = ScreenAdapter.scaleHeight(80);
                    }
                }
            }
        });
        rv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // Positions 0 to 5 form the first row. Moving below it shows the shadow and
                // shrinks the title, and moving back hides the shadow and restores the title;
                // shadowShown keeps each animation from restarting on every selection within the
                // same region.
                if (position > COLUMN_COUNT - 1 && !shadowShown) {
                    shadowShown = true;
                    viewShadow.setVisibility(View.VISIBLE);
                    AnimationUtil.fadeWithDuration(viewShadow, 0F, 1F, ANIMATION_DURATION);
                    showAnimator.start();
                } else if (position <= COLUMN_COUNT - 1 && shadowShown) {
                    shadowShown = false;
                    viewShadow.setVisibility(View.GONE);
                    hideAnimator.start();
                }
                // Loading stops once nextPage passes totalPages.
                if (nextPage > totalPages || loadingNextPage) {
                    return;
                }
                // Requests the next page when fewer than two rows (12 items) remain after the
                // selection; with 20 items, selecting position 9 leaves 11 and triggers the load.
                if (adapter.getItemCount() - position < COLUMN_COUNT * 2) {
                    loadingNextPage = true;
                    presenter.loadPlayBills(tagId, nextPage++, 20);
                }
            }
        });
        // The layout animation is only started in showPlayBills, when the first page is set on the
        // list.
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(this, R.anim.default_recyclerview_item_animation);
        rv.setLayoutAnimation(animationController);
    }

    private void initAnimators() {
        showAnimator = new AnimatorSet();
        hideAnimator = new AnimatorSet();
        // Show shrinks the title text from 76 to 32 and its top margin from 60 to 25; hide runs
        // the same ranges in reverse, both over 200 ms.
        ValueAnimator sizeDecrease = ValueAnimator.ofInt(76, 32);
        sizeDecrease.addUpdateListener(animation -> onTitleSizeShrink(animation));
        ValueAnimator marginDecrease = ValueAnimator.ofInt(60, 25);
        marginDecrease.addUpdateListener(animation -> onTitleMarginShrink(animation));
        showAnimator.playTogether(sizeDecrease, marginDecrease);
        showAnimator.setDuration(ANIMATION_DURATION);
        ValueAnimator sizeIncrease = ValueAnimator.ofInt(32, 76);
        sizeIncrease.addUpdateListener(animation -> onTitleSizeGrow(animation));
        ValueAnimator marginIncrease = ValueAnimator.ofInt(25, 60);
        marginIncrease.addUpdateListener(animation -> onTitleMarginGrow(animation));
        hideAnimator.playTogether(sizeIncrease, marginIncrease);
        hideAnimator.setDuration(ANIMATION_DURATION);
    }

    private void onTitleSizeShrink(ValueAnimator animation) {
        tvTitle.setGonTextSize((int) animation.getAnimatedValue());
        // Bold is dropped only at the final value of the shrink, and restored only at the final
        // value of the grow, so the weight switches once at each end.
        if (((int) animation.getAnimatedValue()) == 32) {
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        tvTitle.invalidate();
    }

    private void onTitleMarginShrink(ValueAnimator animator) {
        tvTitle.setGonMarginTop((int) animator.getAnimatedValue());
        // A margin change needs a new layout pass, while the size change above only invalidates.
        tvTitle.requestLayout();
    }

    private void onTitleSizeGrow(ValueAnimator animation) {
        tvTitle.setGonTextSize((int) animation.getAnimatedValue());
        if (((int) animation.getAnimatedValue()) == 76) {
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        tvTitle.invalidate();
    }

    private void onTitleMarginGrow(ValueAnimator animator) {
        tvTitle.setGonMarginTop((int) animator.getAnimatedValue());
        tvTitle.requestLayout();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        tagId = intent.getIntExtra("id", 0);
        // Prefixes the title with " # "; the exposure statistics still receive the bare title
        // extra.
        tvTitle.setText(" # " + intent.getStringExtra("title"));
        topicId = intent.getStringExtra("topic_id");
        topicName = intent.getStringExtra("topic_name");
    }

    @Override
    public void showPlayBills(List<DBFilmPlayBillViewModule> playBillViewModules) {
        // The first page sets the totals and creates and animates the adapter; later pages only
        // add to the count and the data. totalPages is read from the first item of the first page,
        // so that page must be non-empty.
        if (adapter == null) {
            totalCount = playBillViewModules.size();
            totalPages = playBillViewModules.get(0).getTotalPage();
            adapter = new LongTagAdapter();
            adapter.addData(playBillViewModules);
            adapter.setTitle(topicId);
            adapter.setSubtitle(topicName);
            AdapterWrapper<LongTagAdapter> wrapAdapter = AdapterWrapper.wrap(adapter);
            rv.setAdapter(wrapAdapter);
            rv.startLayoutAnimation();
            dismissLoading();
        } else {
            totalCount += playBillViewModules.size();
            adapter.addData(playBillViewModules);
        }
        // Clearing the flag here lets the selection listener request the following page.
        loadingNextPage = false;
        initExposure();
        // Recomputed after every page as totalCount mod 6, so the decoration follows the current
        // last row.
        if (totalCount > COLUMN_COUNT) {
            remainderCount = totalCount - (totalCount / COLUMN_COUNT) * COLUMN_COUNT;
        }
    }

    /**
     * 统计
     */
    ExposureScrollListener exposureListener;

    // The exposure listener is created once and reused, but it is set on the list again and
    // scheduleCheck is called after every page, so newly added items can be reported.
    public void initExposure() {
        if (exposureListener == null) {
            exposureListener = new ExposureScrollListener(rv, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> exposureIndex) {
                    // Reports the exposed positions together with the six-column layout and the
                    // adapter's current list.
                    StatiticsRelHelper.sendMainStatiticsSecondTopicShow(
                            "film_topic",
                            topicId,
                            topicName,
                            getIntent().getStringExtra("title"),
                            COLUMN_COUNT,
                            exposureIndex,
                            adapter.getList()
                    );
                }
            });
        }
        rv.setOnScrollListener(exposureListener);
        exposureListener.scheduleCheck();
    }
}
