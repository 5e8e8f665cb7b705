/*
 * Shows one group's recommendations as a single row of focusable tiles, each 120 design px high,
 * rebuilt on every bind. An entry with a cover image becomes an image tile loaded through Monet,
 * and an entry without one becomes a text tile. All tiles share one width and a 30 px gap.
 * Clicking a tile opens SearchTagActivity with the entry's value, and focus scales the tile.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DataGroupEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2VideoEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.VideoGroupAdapter;
import com.dalsaria.cinema.ui.searchtag.SearchTagActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ResourceUtils;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.holder.BaseSeizeViewHolder;

import java.util.List;

public class WatchClassifyViewHolder extends BaseSeizeViewHolder implements View.OnFocusChangeListener {

    private DBLinearLayout rootLayout;
    private VideoGroupAdapter dataSource;

    private List<WatchListV2VideoEntity> recommendList;

    public WatchClassifyViewHolder(ViewGroup parent, VideoGroupAdapter dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_classify_view, parent, false));
        rootLayout = itemView.findViewById(R.id.watch_classify_item_root);
        // Clears the children of the inflated root so that the row holds only tiles created in
        // bind.
        rootLayout.removeAllViews();
        this.dataSource = dataSource;
    }

    @Override
    public void bind(SeizeViewHolder holder, SeizePosition seizePosition) {
        // Unlike the other holders, this one looks up the group by sub source position in the full
        // list and casts it. The list must not be empty, because an itemNum of zero divides by
        // zero below. With 4 entries, each tile is (1650 - 90) / 4 = 390 px wide.
        recommendList = ((WatchListV2DataGroupEntity) dataSource.getList().get(seizePosition.getSubSourcePosition())).getRecommend_list();
        int itemNum = recommendList.size();
        int itemWidth = (1650 - (itemNum - 1) * 30) / itemNum;

        Context context = itemView.getContext();
        for (int i = 0; i < itemNum; i++) {
            WatchListV2VideoEntity itemEntity = recommendList.get(i);

            // Clearing at the first entry drops the previous bind's tiles before new ones are
            // added, so a recycled holder does not show old tiles.
            if (i == 0) {
                rootLayout.removeAllViews();
            }

            // Entries without a cover image are shown as text
            if (FormatUtil.isEmpty(itemEntity.getCover_x())) {
                DBTextView textView = new DBTextView(context);
                textView.setFocusable(true);
                textView.setGravity(Gravity.CENTER);
                textView.setGonTextSize(40);
                textView.setTextColor(ResourceUtils.getColor(R.color.alpha_80_white));
                textView.setGonSize(itemWidth, 120);
                textView.setOnFocusChangeListener(this);
                // itemEntity is a new local on each pass of the loop, so each tile's lambda opens
                // its own entry.
                textView.setOnClickListener(v -> onTextItemClick(itemEntity, v));
                // Only tiles after the first get the 30 px left margin, which matches the (itemNum
                // - 1) gaps subtracted in the width.
                if (i != 0) {
                    textView.setGonMarginLeft(30);
                }
                textView.setText(itemEntity.getTitle_font());
                textView.setBackground(ResourceUtils.getDrawable(R.drawable.watch_classify_item));
                rootLayout.addView(textView);
            } else {
                DBImageView imageView = new DBImageView(context);
                imageView.setFocusable(true);
                imageView.setGonSize(itemWidth, 120);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setOnFocusChangeListener(this);
                imageView.setOnClickListener(v -> onImageItemClick(itemEntity, v));
                if (i != 0) {
                    imageView.setGonMarginLeft(30);
                }
                Monet.getLoader().load(new ImageRequestBuilder(context).
                        setUrl(itemEntity.getCover_x()).
                        setTarget(imageView));
                rootLayout.addView(imageView);
            }
        }

    }

    @Override
    public void unbind(SeizeViewHolder viewHolder, SeizePosition seizePosition) {

    }

    /**
     * Text and image tiles both end up in openSearchTag, so they behave the same on click, and the
     * clicked view is not used.
     */
    private void onTextItemClick(WatchListV2VideoEntity itemEntity, View view) {
        openSearchTag(itemEntity.getValue());
    }

    private void onImageItemClick(WatchListV2VideoEntity itemEntity, View view) {
        openSearchTag(itemEntity.getValue());
    }

    private void openSearchTag(String s) {
        Intent intent = new Intent(itemView.getContext(), SearchTagActivity.class);
        intent.putExtra("link_str", s);
        itemView.getContext().startActivity(intent);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Every tile registers this holder, so each tile scales to 1.15 on focus, driven by
        // hasFocus.
        AnimationUtil.scaleByFlag(v, 1.15f, hasFocus);
    }

}
