package com.dalsaria.cinema.ui.watchtogether.adapter;

import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.watchtogether.holder.DefinitionViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * The definitions (play urls) of the playing resource, with the selected and the focused one.
 */
public class DefinitionAdapter extends BaseRecyclerAdapter<MovieHallDetail.ResourceListBean.PlayUrlBean> {
    private MovieHallDetail.ResourceListBean resourceListBean;
    private OnSelectListener onSelectListener;
    private int selectedPosition = -1;
    private int focusedPosition = -1;

    @Override
    public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new DefinitionViewHolder(parent, this);
    }

    public void setResourceListBean(MovieHallDetail.ResourceListBean resourceListBean) {
        this.resourceListBean = resourceListBean;
    }

    public String getStatisticsId() {
        return resourceListBean == null ? "" : String.valueOf(resourceListBean.getTv_id());
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public OnSelectListener getOnItemClickListener() {
        return onSelectListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        setSelectedPosition(selectedIndex);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    public void setFocusedPosition(int focusedPosition) {
        this.focusedPosition = focusedPosition;
    }

    public void notifyItemsChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    public interface OnSelectListener {
        void onItemClick(int index);
    }
}
