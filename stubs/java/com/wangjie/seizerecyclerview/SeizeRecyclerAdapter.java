package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for seizerecyclerview's SeizeRecyclerAdapter (library not served): a RecyclerView
 * adapter that shows its sub-adapters one after the other. Each row is created by its
 * sub-adapter, gets its {@link SeizePosition} and is bound through the holder's onBindViewHolder(..).
 */
public class SeizeRecyclerAdapter extends RecyclerView.Adapter<SeizeViewHolder> {
    private static final int HEADER = -1;
    private static final int FOOTER = -2;
    private BaseSeizeAdapter[] seizeAdapters = new BaseSeizeAdapter[0];
    /** Global view type = index here; each entry is {sub-adapter index, its own view type}. */
    private final List<int[]> viewTypes = new ArrayList<>();

    public void setSeizeAdapters(BaseSeizeAdapter... adapters) {
        seizeAdapters = adapters == null ? new BaseSeizeAdapter[0] : adapters;
        for (BaseSeizeAdapter adapter : seizeAdapters) {
            adapter.attach(this);
        }
        notifyDataSetChanged();
    }

    public BaseSeizeAdapter[] getSeizeAdapters() {
        return seizeAdapters;
    }

    @Override
    public int getItemCount() {
        long count = 0;
        for (BaseSeizeAdapter adapter : seizeAdapters) {
            count += adapter.headerCount() + adapter.getItemCount() + adapter.footerCount();
        }
        return (int) Math.min(count, Integer.MAX_VALUE);
    }

    /** Where the row at a global position lies, or null past the end. */
    public SeizePosition seizePosition(int position) {
        int start = 0;
        for (int i = 0; i < seizeAdapters.length; i++) {
            BaseSeizeAdapter adapter = seizeAdapters[i];
            long count = adapter.headerCount() + (long) adapter.getItemCount() + adapter.footerCount();
            if (position - start < count) {
                int subSource = position - start;
                return new SeizePosition(i, position, subSource, subSource - adapter.headerCount());
            }
            start += count;
        }
        return null;
    }

    int sourcePosition(BaseSeizeAdapter adapter, int subPosition) {
        int start = 0;
        for (BaseSeizeAdapter a : seizeAdapters) {
            if (a == adapter) {
                return start + a.headerCount() + subPosition;
            }
            start += a.headerCount() + a.getItemCount() + a.footerCount();
        }
        return subPosition;
    }

    @Override
    public int getItemViewType(int position) {
        SeizePosition p = seizePosition(position);
        int type = p.getSubPosition() < 0 ? HEADER : p.getSubPosition() >= seizeAdapters[p.getSubAdapterIndex()].getItemCount() ? FOOTER
                : seizeAdapters[p.getSubAdapterIndex()].getItemViewType(p.getSubPosition());
        for (int i = 0; i < viewTypes.size(); i++) {
            if (viewTypes.get(i)[0] == p.getSubAdapterIndex() && viewTypes.get(i)[1] == type) {
                return i;
            }
        }
        viewTypes.add(new int[]{p.getSubAdapterIndex(), type});
        return viewTypes.size() - 1;
    }

    /**
     * The sub-adapter's id of the row; a row without one (NO_ID) is told apart by its item, which keeps
     * its id when rows are inserted before it (above the range of positions), else by its position.
     */
    @Override
    public long getItemId(int position) {
        SeizePosition p = seizePosition(position);
        BaseSeizeAdapter adapter = seizeAdapters[p.getSubAdapterIndex()];
        boolean row = p.getSubPosition() >= 0 && p.getSubPosition() < adapter.getItemCount();
        long id = row ? adapter.getItemId(p.getSubPosition()) : RecyclerView.NO_ID;
        Object item = row ? adapter.getListItem(p.getSubPosition()) : null;
        return id != RecyclerView.NO_ID ? id : item != null ? (1L << 32) + System.identityHashCode(item) : position;
    }

    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] type = viewTypes.get(viewType);
        BaseSeizeAdapter adapter = seizeAdapters[type[0]];
        if (type[1] == HEADER || type[1] == FOOTER) {
            View header = type[1] == HEADER ? adapter.getHeader() : adapter.getFooter();
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new SeizeViewHolder(header);
        }
        return adapter.onCreateViewHolder(parent, type[1]);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, int position) {
        SeizePosition p = seizePosition(position);
        holder.setSeizePosition(p);
        if (p.getSubPosition() >= 0 && p.getSubPosition() < seizeAdapters[p.getSubAdapterIndex()].getItemCount()) {
            holder.onBindViewHolder(holder, p);
        }
    }

    @Override
    public void onViewRecycled(SeizeViewHolder holder) {
        if (holder.getSeizePosition() != null && holder.getSeizePosition().getSubPosition() >= 0 && holder.getSeizePosition().getSubPosition() < seizeAdapters[holder.getSeizePosition().getSubAdapterIndex()].getItemCount()) {
            holder.onViewRecycled(holder, holder.getSeizePosition());
        }
    }
}
