/*
 * Binds one row of a recommend page into a horizontal list, showing either adverts or a today list
 * depending on the row view model, and resizes that list as the row gains or loses focus. bind
 * takes the row model from the outer adapter by source position, builds and wraps the matching
 * inner adapter, attaches it and installs an exposure scroll listener whose callback sends show
 * statistics. Focus, click and slide callbacks from the inner adapters are passed on to the outer
 * adapter's today listener, and clicks and focus also send statistics. Row focus is deduplicated
 * through static row index fields on three page classes, picked by which page is active or by
 * children mode.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.holder;

import android.animation.ObjectAnimator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendTodayInfo;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.ui.anim.PropertyAnimator;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CHorRecyclerView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.main.fragment.himax.HimaxRecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.adapter.RecommendAdvertAdapter;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.adapter.RecommendInfoAdapter;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.adapter.RecommendTodayAdapter;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.listener.FocusStateListener;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.slide.RowType;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.slide.SlideType;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.vm.RecommendInfoRomVm;
import com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.holder.BaseSeizeViewHolder;

import java.util.List;

/**
 * Acts as the key, advert-focus, today-item and focus-state listener for its own inner adapters,
 * so each inner event passes through here before reaching the outer adapter.
 */
public class RecommendRowViewHolder extends BaseSeizeViewHolder implements View.OnKeyListener,
        RecommendAdvertAdapter.RowFocusListener,
        RecommendTodayAdapter.TodayItemListener,
        FocusStateListener {
    private static final String TAG = "RecommendRowViewHolder";

    /**
     * Chooses the active page the same way for the early-exit check and for the store: the
     * recommend page or children mode first, then the Himax page, then the new recommend page.
     */
    @Override
    public void onRowFocusChanged(boolean selected, int rowIndex) {
        if (RecommendFragment.sPageActive || SpUtil.isChildrenMode()) {
            // Because any call for the stored row returns here, a deselect for that same row is
            // ignored too; only a different row index resizes anything.
            if (RecommendFragment.sLastRowIndex == rowIndex) { // 同一行已记录时不再重复处理
                return;
            }
        } else if (HimaxRecommendFragment.sPageVisible) {
            if (HimaxRecommendFragment.sPendingRowIndex == rowIndex) {
                return;
            }
        } else {
            if (com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragment.lastFocusRowIndex == rowIndex) {
                return;
            }
        }

        // A selected row is stored as the page's last row, then expanded to height 264 with top
        // margin 36, or 46 on the Himax page when no advert is shown; a deselected row shrinks to
        // 180 with bottom margin 40.
        if (selected) {
            if (RecommendFragment.sPageActive || SpUtil.isChildrenMode()) {
                RecommendFragment.sLastRowIndex = rowIndex;
            } else {
                if (HimaxRecommendFragment.sPageVisible) {
                    HimaxRecommendFragment.sPendingRowIndex = rowIndex;
                } else {
                    com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragment.lastFocusRowIndex = rowIndex;
                }
            }

            // The bottom margin is cleared because the deselect branch sets it to 40.
            recyclerView.setGonMarginBottom(0);

            if (rowVm.isShowAdvert()) {
                recyclerView.setGonMarginTop(36);
                recyclerView.setGonHeight(264);
            } else {
                if (HimaxRecommendFragment.sPageVisible) {
                    recyclerView.setGonMarginTop(46);
                } else {
                    recyclerView.setGonMarginTop(36);
                }
                recyclerView.setGonHeight(264);
            }

        } else {
            recyclerView.setGonMarginTop(0);
            recyclerView.setGonMarginBottom(40);
            recyclerView.setGonHeight(180);
        }
    }

    /**
     * Called by the advert adapter. With rowIndex -1 and infinite true, the first check passes on
     * the negative index, so onScrollStart is sent and then onScrollEnd, with no advert click.
     */
    @Override
    public void onRowFocusChanged(int rowIndex, boolean infinite) {
        // Short-circuit order keeps get(rowIndex) from running until the advert list is known to
        // be non-empty and rowIndex is not negative; an advert with neither link data nor banner
        // background also counts as a scroll start.
        if (rowVm == null || rowIndex < 0 || CollectionUtil.isEmpty(rowVm.getModel().getNav_recommend_advert()) || (rowVm.getModel().getNav_recommend_advert().get(rowIndex).getLink_data_info() == null && FormatUtil.isEmpty(rowVm.getModel().getNav_recommend_advert().get(rowIndex).getAdvert_banner_bg()))) {
            rowListener.getTodayListener().onScrollStart();
        }
        // Only an infinite change with a real index reports the advert at that index through
        // onAdvertClick.
        if (infinite && rowIndex >= 0) {
            rowListener.getTodayListener().onAdvertClick(rowVm.getModel().getNav_recommend_advert().get(rowIndex), rowIndex);
        } else {
            rowListener.getTodayListener().onScrollEnd();
        }
    }

    /**
     * Left empty; the holder reports adverts and scroll events to the outer listener from
     * onRowFocusChanged instead.
     */
    @Override
    public void onAdvertClick(RecommendRowInfo.NavRecommendAdvertBean advertBean, int pos) {

    }

    @Override
    public void onScrollEnd() {

    }

    @Override
    public void onScrollStart() {

    }

    /**
     * Both branches make the same forwarding call, so every click reaches the outer listener
     * whatever the row type, position or foreshow flag.
     */
    @Override
    public void onItemClick(View itemView, RecommendTodayInfo recommendTodayInfo, int pos, int rowIndex) {
        if (rowVm.getRowType() == RowType.HISTORY || rowPosition != 0 || pos == listAdapter.getItems().size() - 1 || recommendTodayInfo.getIs_foreshow() == 1) {
            rowListener.getTodayListener().onItemClick(itemView, recommendTodayInfo, pos, rowIndex);
        } else {
            rowListener.getTodayListener().onItemClick(itemView, recommendTodayInfo, pos, rowIndex);
        }

        String navName = rowVm.getModel().getTitle();
        String navId = rowListener.getNav().getNavId();
        String navNameX = rowListener.getNav().getNavName();
        String navPos = rowListener.getNav().getNavPos();
        // Row and item positions are sent one-based; a click at pos 2 in row 0 sends row "1", page
        // "3" and the event "click_free_recommend_3".
        String rowPos = String.valueOf(rowIndex + 1);
        String pagePos = String.valueOf(pos + 1);
        StatiticsRelHelper.sendMainStatiticsNavClickShow("nav_content", navName, navId, navNameX, navPos, rowPos, pagePos, recommendTodayInfo);
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_free_recommend_" + (pos + 1));
    }

    @Override
    public void onItemSelected(View itemView, RecommendTodayInfo recommendTodayInfo, int pos, RecommendTodayInfo recommendTodayInfoNext) {
        rowListener.getTodayListener().onItemSelected(itemView, recommendTodayInfo, pos, recommendTodayInfoNext);
    }

    /**
     * The focus event is named by the one-based row index, not the item position, unlike the click
     * event.
     */
    @Override
    public void onItemFocused(RecommendTodayInfo recommendTodayInfo, int rowIndex, int range, int pos) {
        rowListener.getTodayListener().onItemFocused(recommendTodayInfo, rowIndex, range, pos);
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_free_recommend_" + (rowIndex + 1));
    }

    @Override
    public void onSlideTypeChanged(SlideType slideType) {
        rowListener.getTodayListener().onSlideTypeChanged(slideType);
    }

    /**
     * Both views are looked up once in the constructor from the inflated row layout.
     */
    public CHorRecyclerView recyclerView;
    public CTextView titleView;

    /**
     * Set on each bind; null until the first bind.
     */
    RecommendInfoRomVm rowVm;

    /**
     * Outer adapter that supplies the row list, nav info, attach and selection state and the today
     * listener all events are passed on to.
     */
    RecommendInfoAdapter rowListener;
    /**
     * Source position from the last bind, also stored as the item view's tag.
     */
    int rowPosition;

    /**
     * Only assigned when a non-advert row is bound and not cleared when an advert row is bound
     * later, so it can hold an adapter from an earlier bind.
     */
    RecommendTodayAdapter listAdapter;
    RecommendAdvertAdapter advertAdapter;
    /**
     * Replaced on every bind by trackNavShow or trackAdShow.
     */
    ExposureScrollListener scrollListener;

    public RecommendInfoAdapter getRowListener() {
        return rowListener;
    }

    public void setRowListener(RecommendInfoAdapter rowListener) {
        this.rowListener = rowListener;
    }

    public RecommendTodayAdapter getListAdapter() {
        return listAdapter;
    }

    public void setListAdapter(RecommendTodayAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    /**
     * Inflates the row layout without attaching it, sets the list interval to 300 and sets
     * alignment offsets once, before any bind.
     */
    public RecommendRowViewHolder(ViewGroup parent, final RecommendInfoAdapter rowListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_fragment_recommend_row_item, parent, false));
        this.rowListener = rowListener;

        titleView = itemView.findViewById(R.id.view_fragment_recommend_row_item_tab_tv);
        recyclerView = itemView.findViewById(R.id.view_fragment_recommend_row_item_rv);
        recyclerView.setInterval(300);

        this.initRecyclerOffsets();
    }

    /**
     * Clears the scale value shared by RecommendViewHolder instances.
     */
    public void resetOffset() {
        RecommendViewHolder.sharedScale = 0.0F;
    }

    /**
     * Looks up the row model by source position, then builds a fresh inner adapter each time so
     * nothing from a previously bound row is reused.
     */
    @Override
    public void bind(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        rowPosition = seizePosition.getSourcePosition();
        itemView.setTag(rowPosition);

        rowVm = rowListener.getItems().get(rowPosition);

        if (rowVm.isShowAdvert()) { // 显示广告模板
            advertAdapter = new RecommendAdvertAdapter(recyclerView, this);
            advertAdapter.setFocusListener(this);
            advertAdapter.setData(rowVm.getModel().getNav_recommend_advert());
            advertAdapter.setPosition(rowPosition);
            advertAdapter.setNav(rowListener.getNav());
            // Wrapping with stable ids and no item animator lets refreshItems redraw items in
            // place.
            AdapterWrapper wrapper = AdapterWrapper.wrap(advertAdapter);
            wrapper.setHasStableIds(true);
            // Advert rows get spacing of 10 scaled horizontally and a left margin of 5; today rows
            // reset both to 0.
            recyclerView.setHorizontalSpacing(AutoLayoutHelper.getInstance().scaleX(10));
            recyclerView.setGonMarginLeft(5);
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(wrapper);
            // The row position is sent one-based to the exposure statistics.
            trackAdShow(rowVm.getModel().getTitle(), String.valueOf(rowPosition + 1), rowListener.getNav());
            advertAdapter.refreshItems();
        } else {
            listAdapter = new RecommendTodayAdapter(this, recyclerView, rowListener);
            listAdapter.setFocusListener(this);
            listAdapter.setRowIndexListener(rowListener.getRowIndexListener());
            listAdapter.setData(rowVm.getModel().getRecommend_list());
            listAdapter.setNav(rowListener.getNav());
            trackNavShow(rowVm.getModel().getTitle(), String.valueOf(rowPosition + 1), rowListener.getNav());
            // Passes the row position, not an item position, to the list adapter.
            listAdapter.setSelectedPosition(rowPosition);
            AdapterWrapper wrapper = AdapterWrapper.wrap(listAdapter);
            wrapper.setHasStableIds(true);
            recyclerView.setHorizontalSpacing(0);
            recyclerView.setGonMarginLeft(0);
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(wrapper);
            listAdapter.refreshItems();
        }

        titleView.setText(rowVm.getModel().getTitle());

        // This can reach an adapter left from an earlier bind even when the current row shows
        // adverts.
        if (listAdapter != null) {
            listAdapter.setInfiniteCount(false);
        }

        // When the outer adapter is attached, the list is forced to the expanded size and the
        // title fades by selection state; otherwise the title and sizes follow
        // refreshTitleVisibility.
        if (!rowListener.isAttached()) {
            this.refreshTitleVisibility();
        } else {
            titleView.setGonMarginBottom(12);
            recyclerView.setGonMarginTop(36);
            recyclerView.setGonHeight(264);

            if (rowListener.isSelected()) {
                AnimationUtil.fadeIn(titleView);
            } else {
                AnimationUtil.fadeOut(titleView);
            }
        }
    }

    /**
     *  设置放大缩小动画
     *
     * @param viewHolder itemView
     * @param ifAddAnimation 缩放动画
     */
    public void animateScale(RecommendRowViewHolder viewHolder, boolean ifAddAnimation) {
        if (viewHolder != null) {
            // With ifAddAnimation true both axes go from 1.0 to 0.8, otherwise from 0.8 back to
            // 1.0, each over 300 ms.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(viewHolder.getItemView(), "scaleX", ifAddAnimation ? 1.0f : 0.8f, ifAddAnimation ? 0.8f : 1.0f);
            animatorX.setDuration(300);
            animatorX.start();

            ObjectAnimator animatorY = ObjectAnimator.ofFloat(viewHolder.getItemView(), "scaleY", ifAddAnimation ? 1.0f :0.8f, !ifAddAnimation ? 1.0f : 0.8f);
            animatorY.setDuration(300);
            animatorY.start();
        }
    }

    /**
     * Always starts from translation 0 and moves left by the scaled width, or stays at 0 when
     * isReturn is true.
     */
    private void animateTranslate(View view, boolean isReturn, int transMovWidth){
        //首先清除之前动画
        view.clearAnimation();
        new PropertyAnimator.Builder().setTarget(view).setPropertyValues(new PropertyAnimator.PropertyValue[]{new PropertyAnimator.PropertyValue(
                View.TRANSLATION_X, 0.0F, AutoLayoutHelper.getInstance().scaleX(!isReturn? -transMovWidth: 0))}
        ).setDuration(300).build().createAnimator().start();
    }

    /**
     * The callback reads listAdapter when exposure fires, so it reports the items of whichever
     * list adapter is current at that moment.
     */
    public void trackNavShow(String navName, String rowPos, Nav nav) {
        ExposureScrollListener.ExposureCallback callback = new ExposureScrollListener.ExposureCallback() {
            @Override
            public void onExposed(List<Integer> positions) {
                StatiticsRelHelper.sendMainStatiticsNavShow("nav_content", navName, nav, rowPos, positions, listAdapter.getItems());
            }
        };
        // The listener is set rather than added, so it takes the place of the one from an earlier
        // bind.
        scrollListener = new ExposureScrollListener(recyclerView, callback);
        recyclerView.setOnScrollListener(scrollListener);
        scrollListener.scheduleCheck();
    }

    /**
     * Same as trackNavShow but reports advert items and passes the nav id, name and position
     * separately.
     */
    public void trackAdShow(String navName, String rowPos, Nav nav) {
        ExposureScrollListener.ExposureCallback callback = new ExposureScrollListener.ExposureCallback() {
            @Override
            public void onExposed(List<Integer> positions) {
                StatiticsRelHelper.sendMainStatiticsNavAdShow("nav_content", navName, nav.getNavId(), nav.getNavName(), nav.getNavPos(), rowPos, positions, advertAdapter.getItems());
            }
        };
        scrollListener = new ExposureScrollListener(recyclerView, callback);
        recyclerView.setOnScrollListener(scrollListener);
        scrollListener.scheduleCheck();
    }

    /**
     * Null check allows calls at any time; the constructor's default is 300.
     */
    public void setInterval(int interval) {
        if (recyclerView != null) {
            recyclerView.setInterval(interval);
        }
    }

    /**
     * Posting defers the selection until the view's message queue runs, after any pending adapter
     * or layout work queued before it.
     */
    public void selectPositionLater(int pos) {
        if (recyclerView != null) {
            recyclerView.post(() -> selectPosition(pos));
        }
    }

    private void selectPosition(int pos) {
        recyclerView.setSelectedPosition(pos);
    }

    /**
     * When selected, only the title changes: hidden for row 0 on the Himax page, otherwise shown
     * with bottom margin 12. When not selected, the title is hidden and the list collapses to
     * height 180 with top margin 0 and bottom margin 12.
     */
    public void refreshTitleVisibility() {
        if (rowListener.isSelected()) {
            if (HimaxRecommendFragment.sPageVisible && rowPosition == 0) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setGonMarginBottom(12);
            }
        } else {
            titleView.setVisibility(View.GONE);
            recyclerView.setGonMarginTop(0);
            recyclerView.setGonHeight(180);
            recyclerView.setGonMarginBottom(12);
        }

    }

    @Override
    public void bindRest(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {

    }

    /**
     * Returning false leaves every key event to other handlers.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Does nothing for rows without a list adapter; otherwise steps one past the adapter offset
     * and wraps, so offset 4 with 5 items selects 0.
     */
    public void selectNextPosition() {
        if (listAdapter == null) {
            return;
        }
        if (listAdapter.getOffset() + 1 >= listAdapter.getItems().size()) {
            recyclerView.setSelectedPosition(0);
        } else {
            recyclerView.setSelectedPosition(listAdapter.getOffset() + 1);
        }
    }

    public CHorRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Sets the window alignment offset to 123 scaled horizontally; item alignment offset 0
     * includes padding.
     */
    public void initRecyclerOffsets() {
        recyclerView.setItemAlignmentOffset(0);
        recyclerView.setItemAlignmentOffsetPercent(-1.0f);
        recyclerView.setItemAlignmentOffsetWithPadding(true);
        recyclerView.setWindowAlignmentOffset(AutoLayoutHelper.getInstance().scaleX(123));
        recyclerView.setWindowAlignmentOffsetPercent(-1.0f);
    }
}
