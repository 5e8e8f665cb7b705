/*
 * Backs the second navigation level with a program's entries and picks a fullscreen or regular
 * holder from the constructor flag. When not fullscreen, setData marks the entry flagged as
 * default as selected. It also keeps view state that callers set: expanded, visible, focused
 * position, the recycler view and a list of currently playing programs.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.CurrentPlayingEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.TvhallProgramEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.List;

public class SecondNavAdapter extends BaseRecyclerAdapter<TvhallProgramEntity.ProgramsBean> {
    private static final String TAG = "SecondNavAdapter";
    private NavListener listener;
    private boolean fullscreen;

    RecyclerView recyclerView;

    /**
     * Stays -1 until setData finds a default or a caller sets it; data without a default keeps the
     * previous value.
     */
    private int selectedIndex = -1;
    private boolean expanded = false;
    /**
     * Only stored here; stays -1 until a caller sets it.
     */
    private int focusedPosition = -1;

    /**
     * Currently playing programs, a different entity type from the adapter's own data; callers set
     * it and the adapter only holds it.
     */
    private List<CurrentPlayingEntity.ProgramsBean> programs;
    private boolean visible = true;

    public SecondNavAdapter(RecyclerView recyclerView, NavListener listener, boolean fullscreen) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.fullscreen = fullscreen;
    }

    @Override
    public void setData(List<TvhallProgramEntity.ProgramsBean> data) {
        super.setData(data);
        // Null or empty data stops here after the base class stores it, leaving selectedIndex as
        // it was.
        if (data == null || data.size() == 0) return;
        if (!fullscreen) {
            // When several entries are marked default, the last one wins.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getIs_default() == 1) {
                    selectedIndex = i;
                }
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<CurrentPlayingEntity.ProgramsBean> getPrograms() {
        return programs;
    }

    public void setPrograms(List<CurrentPlayingEntity.ProgramsBean> programs) {
        this.programs = programs;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return fullscreen ? new SecondNavFullscreenViewHolder(parent, this) : new SecondNavViewHolder(parent, this);
    }

    public NavListener getListener() {
        return listener;
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    public void setFocusedPosition(int focusedPosition) {
        this.focusedPosition = focusedPosition;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Replaces the recycler view given at construction.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
