/*
 * Shows a titled horizontal row of highlight clips or recommended titles inside the player menu
 * and animates it open and closed. The host calls initViews, then setMenuData, and the list is
 * built in bindData when the view is attached. After that, setStatus drives the height animators
 * and the title styling, and setCurrentMomentIndex moves the selection marker. momentType picks
 * the row height, the title text and whether the selected item is scrolled into view. It is also
 * handed to the adapter, so the view holders bind and report items by the same type.
 */
package com.dalsaria.cinema.ui.play.view.moment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.play.view.base.PlayStatusView;
import com.dalsaria.cinema.ui.play.view.callback.PlayMenuCallback;
import com.dalsaria.cinema.ui.play.view.moment.adapter.PlayMenuMomentAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.core.ExposureScrollListener;

import java.util.List;

/**
 * 播放器菜单：精彩片段 & 推荐
 */

public class PlayMenuMomentView<T> extends PlayStatusView {

    /**
     * Created anew on every bindData; it stays null until a non-empty list has been bound, and
     * refreshSelection does nothing while it is null.
     */
    private PlayMenuMomentAdapter adapter;
    private DBHorizontalRecyclerView recyclerView;
    /**
     * True until the first show animation for momentType 1 ends and scrolls to selectedIndex;
     * after that the scroll is not repeated and setStatus(1) no longer hides the row.
     */
    private boolean autoScrollPending = true;
    private int momentType;
    private PlayMenuCallback callback;

    /**
     * Index of the highlighted item, shared with the adapter; a negative value skips every
     * scrollToPosition call.
     */
    private int selectedIndex;

    private List<T> data;
    private PlayDetailResponse.PlayDetailInfoBean detailInfoBean;

    public PlayDetailResponse.PlayDetailInfoBean getDetailInfoBean() {
        return detailInfoBean;
    }

    public void setDetailInfoBean(PlayDetailResponse.PlayDetailInfoBean detailInfoBean) {
        this.detailInfoBean = detailInfoBean;
    }

    /**
     * Stored by setMenuData and only passed on to the adapter, whose view holders send it with up
     * and down focus moves.
     */
    private int sourceType;

    /**
     * The row animators move the RecyclerView height between 0 and 300, or 370 for momentType 2,
     * matching the heights bindData sets; the title pair moves the title height between 0 and 76,
     * and all four take 250 ms.
     */
    private ValueAnimator hideAnimator;
    private ValueAnimator showAnimator;
    private ValueAnimator titleHideAnimator;
    private ValueAnimator titleShowAnimator;
    //显示标题
    private DBTextView titleView;
    /**
     * Built on the first startExposureTracking call and reused afterwards.
     */
    ExposureScrollListener exposureTracker;

    public PlayMenuMomentView(Context context, int momentType, PlayMenuCallback callback) {
        this(context, null, momentType, callback);
    }

    public PlayMenuMomentView(Context context, AttributeSet attrs, int momentType, PlayMenuCallback callback) {
        this(context, attrs, 0, momentType, callback);
    }

    /**
     * Animators are built here, before any child view exists, because choosing their ranges needs
     * only momentType; their listeners touch the views only once they run.
     */
    public PlayMenuMomentView(Context context, AttributeSet attrs, int defStyleAttr, int momentType, PlayMenuCallback callback) {
        super(context, attrs, defStyleAttr);
        this.momentType = momentType;
        this.callback = callback;
        initAnimators();
    }

    /**
     * Must run before the view is attached, because onAttachedToWindow calls bindData, which
     * writes to titleView and recyclerView.
     */
    public void initViews() {
        inflate(getContext(), R.layout.view_play_menu_moment, this);
        titleView = findViewById(R.id.view_play_menu_moment_tv_title);
        recyclerView = findViewById(R.id.view_play_menu_moment_rv);
        addEdgePadding();
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding happens on attach, so data given to setMenuData after attachment shows only
        // after a later detach and attach.
        bindData();
    }

    private void addEdgePadding() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets 125 px on its left and the last item gets 135 px on its
                // right; the two branches exclude each other, so with a single item only the left
                // offset is applied.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = 125;
                } else if (parent.getChildAdapterPosition(view) == adapter.getDataSize() - 1) {
                    outRect.right = 135;
                }
            }
        });
    }

    private void initAnimators() {
        if (momentType == 2) {
            hideAnimator = ValueAnimator.ofInt(370, 0);
        } else {
            hideAnimator = ValueAnimator.ofInt(300, 0);
        }
        hideAnimator.setDuration(250);
        // Each frame writes the animated value as the new height and requests layout, so the row
        // shrinks from its full height to 0.
        hideAnimator.addUpdateListener(this::updateRecyclerHeightOnHide);
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Height 0 alone still leaves the view in layout; setting it GONE removes it once
                // the collapse finishes.
                recyclerView.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        if (momentType == 2) {
            showAnimator = ValueAnimator.ofInt(0, 370);
        } else {
            showAnimator = ValueAnimator.ofInt(0, 300);
        }
        showAnimator.setDuration(250);
        showAnimator.addUpdateListener(this::updateRecyclerHeightOnShow);
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (recyclerView == null) {
                    return;
                }
                // Applies only to momentType 1 and only once: the first completed expansion
                // scrolls the selected highlight into view, then clears the flag.
                if (autoScrollPending && selectedIndex >= 0 && momentType == 1) {
                    autoScrollPending = false;
                    recyclerView.scrollToPosition(selectedIndex);
                }
               // The callback is told whenever the expansion ends, and also when it is cancelled
               // below.
               callback.onRetry();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                callback.onRetry();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        titleHideAnimator = ValueAnimator.ofInt(76, 0);
        titleHideAnimator.setDuration(250);
        titleHideAnimator.addUpdateListener(this::updateTitleHeightOnHide);

        titleShowAnimator = ValueAnimator.ofInt(0, 76);
        titleShowAnimator.setDuration(250);
        titleShowAnimator.addUpdateListener(this::updateTitleHeightOnShow);
    }

    private void updateRecyclerHeightOnHide(ValueAnimator valueAnimator) {
        recyclerView.setGonHeight((int) valueAnimator.getAnimatedValue());
        recyclerView.requestLayout();
    }

    private void updateRecyclerHeightOnShow(ValueAnimator valueAnimator) {
        recyclerView.setGonHeight((int) valueAnimator.getAnimatedValue());
        recyclerView.requestLayout();
    }

    private void updateTitleHeightOnHide(ValueAnimator valueAnimator) {
        titleView.setGonHeight((int) valueAnimator.getAnimatedValue());
        titleView.requestLayout();
    }

    private void updateTitleHeightOnShow(ValueAnimator valueAnimator) {
        titleView.setGonHeight((int) valueAnimator.getAnimatedValue());
        titleView.requestLayout();
    }

    /**
     * Returns early on null or empty data, which leaves adapter null and the row unbound.
     * Otherwise it sets the title text and the row height for the type, then builds a new adapter
     * from the current data, detail bean, selection and config, and wraps it before setting it.
     * For example, momentType 1 with selectedIndex 4 sets height 300 and scrolls to item 4.
     */
    private void bindData() {
        if (data == null || data.size() == 0) {
            return;
        }
        if (momentType == 1) {
            titleView.setText(getContext().getResources().getString(R.string.beautiful_cuts));
            recyclerView.setGonHeight(300);
        } else {
            titleView.setText(getContext().getResources().getString(R.string.recommend_for_you));
            recyclerView.setGonHeight(370);
        }
        adapter = new PlayMenuMomentAdapter();
        adapter.setList(data);
        // A null detail bean is not passed on, so the fresh adapter keeps its own null value.
        if (getDetailInfoBean()!=null){
            adapter.setDetailInfoBean(getDetailInfoBean());
        }
        adapter.setSelectedIndex(selectedIndex);
        adapter.setConfig(callback, momentType, sourceType);
        AdapterWrapper adapterWrapper = AdapterWrapper.wrap(adapter);
        recyclerView.setAdapter(adapterWrapper);
        if (selectedIndex >= 0 && momentType == 1) {
            recyclerView.scrollToPosition(selectedIndex);
        }
    }

    /**
     * Runs again on every selection refresh. The listener is created once, but it is set on the
     * RecyclerView each time, replacing any other scroll listener, and a new exposure check is
     * scheduled.
     */
    public void startExposureTracking() {
        if (exposureTracker == null) {
            exposureTracker = new ExposureScrollListener(recyclerView,
                    new ExposureScrollListener.ExposureCallback() {
                        @Override
                        public void onExposed(List<Integer> positions) {
                            // The class of the first element decides which statistics call reports
                            // the exposed positions. A null list or a null first element sends
                            // nothing, and any other element type is ignored.
                            if (adapter.getList()==null){
                                return;
                            }
                            if (adapter.getList().get(0) == null){
                                return;
                            }
                            if (adapter.getList().get(0) instanceof VideoPositiveResponse.VideoPositiveInfo.HighlightListBean){
                                StatiticsRelHelper.sendMainStatiticsDetailRecommendShowDPI("recommend", positions,getDetailInfoBean(), adapter.getList());
                            }else if (adapter.getList().get(0) instanceof RecommendNextResponse.RecommendNexMovie){
                                StatiticsRelHelper.sendMainStatiticsDetailRecommendShow("recommend", positions, getDetailInfoBean(),adapter.getList());
                            }
                        }
                    });
        }
        recyclerView.setOnScrollListener(exposureTracker);
        exposureTracker.scheduleCheck();
    }

    /**
     * Only stores the values; nothing is rebound until bindData runs on the next attach.
     */
    public void setMenuData(List<T> data, int sourceType, int selectedIndex) {
        this.data = data;
        this.sourceType = sourceType;
        this.selectedIndex = selectedIndex;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Updates the selection and, if a list is already bound, redraws the item at the new index and
     * restarts exposure tracking.
     */
    public void setCurrentMomentIndex(int index) {
        this.selectedIndex = index;
        refreshSelection();
    }

    private void refreshSelection() {
        if (adapter == null) {
            return;
        }
        adapter.setSelectedIndex(selectedIndex);
        adapter.refreshItem(selectedIndex);
        startExposureTracking();
    }

    @Override
    public void setStatus(int status) {
        // Each status changes the title or the row through the animators; any status not listed
        // leaves the view as it is.
        switch (status) {
            case 1:
                // 恢复初始: 显示
                titleShowAnimator.start();
                AnimationUtil.fadeIn(titleView);
                // While autoScrollPending is set, the row is hidden outright. Only a momentType 1
                // expansion clears the flag, so for momentType 2 the row is hidden on every status
                // 1.
                if (autoScrollPending) {
                    recyclerView.setVisibility(GONE);
                }
                break;
            case 2:
                // Enlarges the title to size 40 and makes it bold before the row expands.
                titleView.setGonTextSize(40);
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Cancelling a running collapse also fires its onAnimationEnd, which sets the row
                // GONE, so VISIBLE must be set after the cancel for the expansion to be seen.
                hideAnimator.cancel();
                recyclerView.setVisibility(VISIBLE);
                showAnimator.start();
                break;
            case 3:
            case 4:
                // Returns the title to size 28 in normal weight and collapses the row; the
                // collapse listener hides the row when it ends.
                titleView.setGonTextSize(28);
                titleView.setTextColor(getContext().getResources().getColor(R.color.alpha_60_white));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                hideAnimator.start();
                break;
            case 6:
                // Shrinks the title height to 0 while fading the title out; the row itself is left
                // unchanged.
                this.titleHideAnimator.start();
                AnimationUtil.fadeOut(titleView);
                break;
            default:
                break;
        }
    }
}
