/*
 * Backs the first navigation level with program entries and picks a fullscreen or regular view
 * holder from the flag given at construction. When not fullscreen, setData finds the entry flagged
 * as default so the holders can show it. The adapter also keeps the listener and recycler view for
 * those holders to use.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.TvhallProgramEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.List;

public class FirstNavAdapter extends BaseRecyclerAdapter<TvhallProgramEntity> {
     private NavListener listener;
     public RecyclerView recyclerView;
     private boolean fullscreen;

     /**
      * Stays -1 until setData finds an entry with is_default 1; a later setData with no default
      * keeps the old value.
      */
     private int defaultIndex = -1;
     /**
      * Starts at -1 and changes only through setSelectedIndex.
      */
     private int selectedIndex = -1;

    public FirstNavAdapter(RecyclerView recyclerView, NavListener listener, boolean fullscreen) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.fullscreen = fullscreen;
     }

     @Override
     public void setData(List<TvhallProgramEntity> data) {
          super.setData(data);
          // Null or empty data stops here after the base class has stored it, leaving defaultIndex
          // unchanged.
          if (data == null || data.size() == 0)
               return;
          if (!fullscreen){
               // Scans every entry, so when several are marked default the last one wins.
               for (int i = 0; i < data.size(); i++) {
                   if (data.get(i).getIs_default() == 1){
                       defaultIndex = i;
                   }
               }
          }
     }

     @Nullable
     @Override
     public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          return fullscreen ? new FirstNavViewHolderFullscreen(parent, this):new FirstNavViewHolder(parent, this);
     }

     public NavListener getListener() {
          return listener;
     }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

     public int getSelectedIndex() {
          return selectedIndex;
     }

     public void setSelectedIndex(int selectedIndex) {
          this.selectedIndex = selectedIndex;
     }
}
