/*
 * Feeds the today row with RecommendTodayInfo items through RecommendViewHolder, which is created
 * with this adapter and the TodayItemListener. By default the row reports Integer.MAX_VALUE items,
 * so it can be scrolled as if endless, while setInfiniteCount(false) brings back the real data
 * size. The adapter also keeps the selected position, an offset, the focus state listener, the row
 * index listener, the nav and the RecommendInfoAdapter given at construction, all reachable by
 * holders through the getters.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendTodayInfo;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.base.view.CHorRecyclerView;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.holder.RecommendViewHolder;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.listener.FocusStateListener;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.listener.RowIndexListener;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.slide.SlideType;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class RecommendTodayAdapter extends BaseRecyclerAdapter<RecommendTodayInfo> {

    int selectedPosition;
    int offset = 0;
    /**
     * 今日推广 adapter是否是无限项
     */
    boolean infiniteCount = true;
    private RowIndexListener rowIndexListener;
    DBHorizontalRecyclerView recyclerView;

    TodayItemListener todayListener;
    RecommendInfoAdapter infoAdapter;
    FocusStateListener focusListener;
    private Nav nav;

    /**
     * The CHorRecyclerView argument is stored in a DBHorizontalRecyclerView field, which the
     * language allows only because the former is a subtype of the latter.
     */
    public RecommendTodayAdapter(TodayItemListener todayListener,
                                 CHorRecyclerView recyclerView,
                                 RecommendInfoAdapter infoAdapter) {
        this.todayListener = todayListener;
        this.recyclerView = recyclerView;
        this.infoAdapter = infoAdapter;
    }

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    public RowIndexListener getRowIndexListener() {
        return rowIndexListener;
    }

    public void setRowIndexListener(RowIndexListener rowIndexListener) {
        this.rowIndexListener = rowIndexListener;
    }

    public RecommendInfoAdapter getInfoAdapter() {
        return infoAdapter;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public int getItemCount() {
        // While infinite, the count stays at Integer.MAX_VALUE however many items are loaded, even
        // none; with it turned off, a data list of 5 gives 5.
        if (infiniteCount) {
            return Integer.MAX_VALUE;
        }
        return super.getItemCount();
    }

    public void setInfiniteCount(boolean infiniteCount) {
        this.infiniteCount = infiniteCount;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(parent, this, todayListener);
    }

    public FocusStateListener getFocusListener() {
        return focusListener;
    }

    public void setFocusListener(FocusStateListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * Callbacks for the today row and the content around it: a click, selection or focus on a
     * today item with its row and positions, a click on an advert bean, the start and end of
     * scrolling, and a change of slide type.
     */
    public interface TodayItemListener {
        void onItemClick(View view, RecommendTodayInfo item, int position, int adapterIndex);

        void onItemSelected(View view, RecommendTodayInfo item, int position, RecommendTodayInfo recommendTodayInfo);

        void onItemFocused(RecommendTodayInfo item, int rowIndex, int position, int adapterPosition);

        void onAdvertClick(RecommendRowInfo.NavRecommendAdvertBean bean, int position);

        void onScrollEnd();

        void onScrollStart();

        void onSlideTypeChanged(SlideType type);
    }
}
