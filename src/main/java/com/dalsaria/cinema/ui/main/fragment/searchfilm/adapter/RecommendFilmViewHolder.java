/*
 * Row holder for one recommended film shown as a FilmPlayBillView. On bind it copies the entity's
 * tag, episode, score, cover and title into a fresh view module. On click it reports a statistic
 * and routes to the film detail page, using the bound position to read the item back from the
 * adapter.
 */
package com.dalsaria.cinema.ui.main.fragment.searchfilm.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendFilmEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.ui.play.view2.PlayerNoticeListener;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.widget.FilmPlayBillView;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * 推荐影片list适配器ViewHolder
 */

public class RecommendFilmViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
    private PlayerNoticeListener playCallback;
    private View.OnKeyListener keyListener;
    private static final String TAG = "a";
    /**
     * Padding scaled through AutoLayoutHelper from a base value of 32.
     */
    private final int itemPadding = AutoLayoutHelper.getInstance().scale(32);
    /**
     * Sub-position from the last bind, used by onClick to find the same item.
     */
    private int position;
    private int index, focusIndex;
    private RecommendFilmAdapter adapter;

    public RecommendFilmViewHolder(ViewGroup parent, View.OnKeyListener keyListener, PlayerNoticeListener playCallback, RecommendFilmAdapter adapter) {
        super(new FilmPlayBillView(parent.getContext()));
        this.adapter = adapter;
        this.keyListener = keyListener;
        this.playCallback = playCallback;
        // The holder listens for both clicks and focus changes on its own item view.
        this.itemView.setOnClickListener(this);
        this.itemView.setOnFocusChangeListener(this);
        // The view's key listener is attached only here, and only when one was given.
        if (this.keyListener != null) {
            this.itemView.setOnKeyListener(this.keyListener);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the item again at click time, so a list changed since bind can give a different
        // entity.
        RecommendFilmEntity tv = adapter.getListItem(position);
        // With a key listener the click is reported as a media detail click, otherwise as a
        // search click; both use function "recommend".
        if(keyListener!= null){
            StatReporter.getInstance().reportDetailMedia("recommend",""+tv.getTv_id(),tv.getTitle_font());
        }else{
            StatReporter.getInstance().reportSearch("recommend",""+tv.getTv_id(),tv.getTitle_font());}
        RapidRouter.with(v.getContext())
                .uri("movie://detail?id=" + adapter.getListItem(position).getTv_id()
                        + "&source="+ Uri.encode(adapter.getKeyword())).go();
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        // getSubPosition gives the index within this adapter's own list, and that index is what
        // getListItem expects.
        this.position = position.getSubPosition();
        RecommendFilmEntity recommendFilmEntity = adapter.getListItem(this.position);
        // A new module is built on every bind, so values from a recycled row are never carried
        // over.
        DBFilmPlayBillViewModule dbFilmPlayBillViewModule = new DBFilmPlayBillViewModule();
        ((FilmPlayBillView) holder.itemView).clearData();
        if (recommendFilmEntity != null) {
            String tag = "";
            String tagB = "";
            String tagE = "";
            // Without an attr tag, the text and both gradient colours stay empty strings.
            if (recommendFilmEntity.getAttr_tag() != null){
                tag = recommendFilmEntity.getAttr_tag().getName();
                tagB = recommendFilmEntity.getAttr_tag().getBackcolor_begin();
                tagE = recommendFilmEntity.getAttr_tag().getBackcolor_end();
            }
            dbFilmPlayBillViewModule.setTxtTag(tag);
            dbFilmPlayBillViewModule.setTxtTagColorB(tagB);
            dbFilmPlayBillViewModule.setTxtTagColorE(tagE);

            String episode = "";
            if (recommendFilmEntity.getTv_episode_data() != null){
                // With 10 of 10 episodes complete the text is "全10集 ". With 6 of 10 it is "更新到6集
                // ".
                if (recommendFilmEntity.getTv_episode_data().getComplete_episode() == recommendFilmEntity.getTv_episode_data().getTotal_episode()){
                    episode = "全"+recommendFilmEntity.getTv_episode_data().getTotal_episode()+"集 ";
                }else{
                    episode = "更新到"+recommendFilmEntity.getTv_episode_data().getComplete_episode()+"集 ";
                }
            }
            dbFilmPlayBillViewModule.setTxtEpisode(episode);
            dbFilmPlayBillViewModule.setTxtScore(recommendFilmEntity.getScore());
            dbFilmPlayBillViewModule.setTxtUrl(recommendFilmEntity.getCover_y_img());
            dbFilmPlayBillViewModule.setTxtTitle(recommendFilmEntity.getTitle_font());
            ((FilmPlayBillView) holder.itemView).setData(dbFilmPlayBillViewModule);
        }
    }

    /**
     * Changes only which report onClick sends; the view's key listener stays as set in the
     * constructor.
     */
    public void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
