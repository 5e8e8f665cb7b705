/*
 * Binds one search-result entry to a poster card and opens that entry's detail page on click. The
 * holder builds its own card view and reads every item from the shared item adapter by adapter
 * position. bind fills in only the title and turns the card's focus animation off. bindRest clears
 * the card, then fills in the title, cover, score, episode text and tag colours and turns the
 * animation back on. Focus changes do nothing, and key events are never consumed.
 */
package com.dalsaria.cinema.ui.children.secondary.viewholder;

import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.ui.children.secondary.adapter.ChildrenSecondaryItemAdapter;
import com.dalsaria.cinema.widget.DBFilmPlayBillTwoView;
import com.dalsaria.xlog.Logger;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.holder.BaseSeizeViewHolder;

public class ChildrenSecondaryRowItemViewholder extends BaseSeizeViewHolder implements  View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * The shared source of item data. Every method looks its item up here by getAdapterPosition()
     * instead of keeping a bound copy.
     */
    ChildrenSecondaryItemAdapter dataSource;

    public ChildrenSecondaryRowItemViewholder(View view, ChildrenSecondaryItemAdapter dataSource) {
        // The passed view only supplies a Context, and itemView is a new card. The later casts of
        // holder.itemView to the card type depend on this.
        super(new DBFilmPlayBillTwoView(view.getContext()));
        this.dataSource = dataSource;
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
        itemView.setOnKeyListener(this);
    }

    @Override
    public void bind(SeizeViewHolder holder, SeizePosition currentPosition) {
        int position = getAdapterPosition();
        SearchResultResponse.SearchResultBean itemData = dataSource.getItem(position);
        DBFilmPlayBillViewModule data = new DBFilmPlayBillViewModule();
        data.setTxtTitle(itemData.getTitle_font());
        ((DBFilmPlayBillTwoView) holder.itemView).setNoFocusChangeAnim(true);
        ((DBFilmPlayBillTwoView) holder.itemView).setData(data);
    }

    @Override
    public void bindRest(SeizeViewHolder holder, SeizePosition currentPosition) {
        int position = getAdapterPosition();
        Logger.log("dev", "加载状态：" + position);
        SearchResultResponse.SearchResultBean itemData = dataSource.getItem(position);
        DBFilmPlayBillViewModule data = new DBFilmPlayBillViewModule();
        ((DBFilmPlayBillTwoView) holder.itemView).clearData();
        // For a null item the card stays cleared and its focus-animation setting is left as it
        // was.
        if (itemData != null) {
            // Empty strings are the defaults when the item has no tag, so the card gets blanks
            // instead of nulls.
            String tag = "";
            String colorBegin = "";
            String colorEnd = "";
            if (itemData.getAttr_tag() != null) {
                tag = itemData.getAttr_tag().getName();
                colorBegin = itemData.getAttr_tag().getBackcolor_begin();
                colorEnd = itemData.getAttr_tag().getBackcolor_end();
            }

            //集数信息，包含连载、完结
            String completeString = "";
            if (itemData != null) {
                if (itemData.getTv_episode_data() != null) {
                    // Equal counts mean the series is finished: 20 of 20 gives 全20集, while 12
                    // complete out of 20 gives 更新至12集. Without episode data the text stays empty.
                    if (itemData.getTv_episode_data().getTotal_episode() == itemData.getTv_episode_data().getComplete_episode()) {
                        completeString = "全" + itemData.getTv_episode_data().getTotal_episode() + "集";
                    } else {
                        completeString = "更新至" + itemData.getTv_episode_data().getComplete_episode() + "集";
                    }
                }
            }
            //评分
            String score = itemData.getScore();

            data.setTxtTitle(itemData.getTitle_font());
            data.setTxtUrl(itemData.getCover_y_img());
            data.setTxtScore(score);
            data.setTxtEpisode(completeString);
            data.setTxtTag(tag);
            data.setTxtTagColorB(colorBegin);
            data.setTxtTagColorE(colorEnd);
            ((DBFilmPlayBillTwoView) holder.itemView).setNoFocusChangeAnim(false);
            ((DBFilmPlayBillTwoView) holder.itemView).setData(data);

        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false lets every key event go on to the default handling.
        return false;
    }

    @Override
    public void onClick(View v) {
        SearchResultResponse.SearchResultBean itemData = dataSource.getItem(getAdapterPosition());
        // The item's tv id is formatted into the detail URI with a fixed source value, and the
        // router starts that screen.
        com.wangjie.rapidrouter.core.RapidRouter.with(v.getContext()).uri(String.format("movie://detail?id=%s&source=video_res", itemData.getTv_id())).go();

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

}
