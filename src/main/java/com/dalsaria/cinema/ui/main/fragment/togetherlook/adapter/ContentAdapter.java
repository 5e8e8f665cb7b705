package com.dalsaria.cinema.ui.main.fragment.togetherlook.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendItemEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.holder.TogetherContentHolder;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherContentItemView;
import com.dalsaria.cinema.util.statistics.Nav;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * Content item adapter. In loop mode the list repeats so scrolling never reaches an end.
 */
public class ContentAdapter extends BaseRecyclerAdapter {
    private TogetherContentItemView.ItemActionListener itemListener;
    private boolean loop;
    private boolean enabled;
    private Nav nav;


    public boolean getLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ContentAdapter() {
    }

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    public ContentAdapter(boolean loop) {
        this.loop = loop;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The holder receives the listener current at creation time, so call setItemListener
        // before holders are made.
        return new TogetherContentHolder(parent, this, itemListener);
    }

    public void setItemListener(TogetherContentItemView.ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    // In loop mode a non-empty list reports a huge count and positions wrap around.
    @Override
    public int getItemCount() {
        if (loop) {
            if (super.getItemCount() == 0) {
                return 0;
            }
            return Integer.MAX_VALUE;
        } else {
            return super.getItemCount();
        }
    }

    /**
     * super.getItemCount() bypasses the override, so the modulus uses the base value. For example, if it is
     * 5, position 12 maps to 2. With an empty list the modulus throws ArithmeticException, which
     * is why getItemCount() reports 0 then.
     */
    public RecommendItemEntity getItemEntity(int position) {
        if (loop) {
            return (RecommendItemEntity) super.getListItem(position % super.getItemCount());
        }
        return (RecommendItemEntity) super.getListItem(position);
    }

    /**
     * Routes base-class lookups through the wrap, so any position up to Integer.MAX_VALUE resolves
     * in loop mode.
     */
    @Override
    public Object getListItem(int position) {
        return getItemEntity(position);
    }


}
