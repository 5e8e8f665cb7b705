/*
 * Backs a review list that reports Integer.MAX_VALUE rows for any non-empty list. Rows 0 to 2
 * carry no review, and later rows cycle through the list. ReviewViewHolder shows only row 3 and
 * colours the text by the vip flag.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundReviewResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.lookaround.review.ReviewViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.List;

public class ReviewListAdapter extends BaseRecyclerAdapter {

    private boolean vip = false;
    private int emptyCount = 3;

    public ReviewListAdapter(boolean vip) {
        this.vip = vip;
    }

    @Nullable
    @Override
    public SeizeViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ReviewViewHolder(parent, this);
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @Override
    public int getCount() {
        // No reviews means no rows, so the blank leading rows appear only when there is data.
        if (super.getCount() == 0) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return getReview(position);
    }

    public LookAroundReviewResponse.LookAroundReviewInfo getReview(int position) {
        if (position < emptyCount) {
            return null;
        }
        // Example with four reviews: row 3 gives item 0, row 6 gives item 3, and row 7 wraps to
        // item 0. Subtracting emptyCount keeps row 3 on the first review.
        return (LookAroundReviewResponse.LookAroundReviewInfo) super.getItem((position-emptyCount) % super.getCount());
    }

    @Override
    public void setList(List list) {
        super.setList(list);
    }

    @Override
    public void notifyDataChanged() {
        super.notifyDataChanged();

    }
}
