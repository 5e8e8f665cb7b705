package com.dalsaria.cinema.ui.star.viewholder;

import android.view.View;

import com.dalsaria.cinema.provider.dal.net.http.entity.childstar.StarMovieEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.ui.star.adapter.StarMovieAdapter;
import com.dalsaria.cinema.widget.FilmPlayBillView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;


public class StarMovieItemViewHolder extends SeizeViewHolder implements View.OnClickListener {
    // Join point of onClick, handed to the click interceptor aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private StarMovieAdapter adapter;
    private int position;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("StartMovieItemViewHolder.java", StarMovieItemViewHolder.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.star.viewholder.StartMovieItemViewHolder",
                        "android.view.View", "view", "", "void"), 65);
    }

    public StarMovieItemViewHolder(View inflate, StarMovieAdapter adapter) {
        // The passed view supplies only a context; the itemView is a new FilmPlayBillView, which
        // onBindViewHolder casts back to set data.
        super(new FilmPlayBillView(inflate.getContext()));
        this.adapter = adapter;
        this.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            RapidRouter.with(v.getContext())
                    .uri("movie://detail?id=" + adapter.getItem(getAdapterPosition()).getTv_id() + "&source=video_res").go();
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition positions) {
        // Unlike the star list, this holder indexes with the source position from SeizePosition.
        position = positions.getSourcePosition();
        StarMovieEntity entity = adapter.getItem(position);
        // When the entity has no attr tag, the tag text and both gradient colours stay empty
        // strings.
        String tag = "",tag_color_beg="",tag_color_end="";
        if (entity.getAttr_tag() != null) {
            tag = entity.getAttr_tag().getName();
            tag_color_beg = entity.getAttr_tag().getBackcolor_begin();
            tag_color_end = entity.getAttr_tag().getBackcolor_end();
        }
        String episode = "";
        if (entity.getTv_episode_data() != null) {
            // With 40 total and 40 complete episodes the label is "全40集". With 40 total and 12
            // complete it is "更新至12集". An entity without episode data gets an empty label.
            episode = entity.getTv_episode_data().getTotal_episode() == entity.getTv_episode_data().getComplete_episode() ? "全" + entity.getTv_episode_data().getTotal_episode() + "集" : "更新至" + entity.getTv_episode_data().getComplete_episode() + "集";
        }
        String score = String.valueOf(entity.getScore());

        // The module maps title_font to the title and cover_pic to the image URL, and carries the
        // score, episode label and tag fields as prepared above.
        DBFilmPlayBillViewModule module = new DBFilmPlayBillViewModule();
        module.setTxtTitle(entity.getTitle_font());
        module.setTxtUrl(entity.getCover_pic());
        module.setTxtScore(score);
        module.setTxtEpisode(episode);
        module.setTxtTag(tag);
        module.setTxtTagColorB(tag_color_beg);
        module.setTxtTagColorE(tag_color_end);
        ((FilmPlayBillView)holder.itemView).setNoFocusChangeAnim(false);
        ((FilmPlayBillView)holder.itemView).setData(module);
    }

}
