/*
 * Wraps a FilmPlayBillView, binds it to the adapter item at the sub-position, and on click routes
 * to a movie detail URI and reports a statistics event using the adapter's title and subtitle.
 * Each click is handed to the InterceptClickAOP hook through a join point built from the static
 * part set up at class load.
 */
package com.dalsaria.cinema.ui.longtag.viewholder;

import android.content.Context;
import android.view.View;

import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.ui.longtag.adapter.LongTagAdapter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.cinema.widget.FilmPlayBillView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LongTagViewHolder extends SeizeViewHolder implements View.OnClickListener {

    // static part of the onClick join point handed to the click interception aspect
    private static JoinPoint.StaticPart onClickStaticPart;

    private Context context;
    private LongTagAdapter adapter;
    private DBFilmPlayBillViewModule playBill;

    static {
        // Runs once at class load, so the static part exists before any click can happen.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("LongTagViewHolder.java", LongTagViewHolder.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.longtag.viewholder.LongTagViewHolder", "android.view.View",
                "v", "", "void"), 51);
    }

    public LongTagViewHolder(View parent, LongTagAdapter adapter) {
        // The item view is always a FilmPlayBillView, which lets onBindViewHolder cast itemView
        // safely to that type.
        super(new FilmPlayBillView(parent.getContext()));
        this.context = parent.getContext();
        this.adapter = adapter;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        // The sub-position indexes this adapter's own items; the bound item is kept so onClick can
        // route to it.
        playBill = adapter.getItem(seizePosition.getSubPosition());
        ((FilmPlayBillView) seizeViewHolder.itemView).setData(playBill);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            // Without episode text the detail URI carries only the id; otherwise the current
            // episode index is appended as a second query parameter.
            if (FormatUtil.isEmpty(playBill.getTxtEpisode())) {
                RapidRouter.with(context).uri("movie://detail?id=" + playBill.getTvId()).go();
            } else {
                RapidRouter.with(context).uri("movie://detail?id=" + playBill.getTvId() + "&episodeIndex=" + playBill.getCurrentEpisode()).go();
            }

            int pagePosition = StatiticsRelHelper.getRow(getAdapterPosition(), 4);
            int position = getAdapterPosition();
            // Row within the page: on page 1 it is position + 1, otherwise six items per earlier
            // page are subtracted, e.g. position 13 on page 3 gives 14 - 12 = 2.
            int row = pagePosition == 1 ? position + 1 : position + 1 - (pagePosition - 1) * 6;
            StatiticsRelHelper.sendMainStatiticsNavSecondDataClick("film_topic", StatiticsRelHelper.build(adapter.getTitle(), adapter.getSubtitle(), adapter.getSubtitle(), String.valueOf(pagePosition), String.valueOf(row), adapter.getItem(getSeizePosition().getSubPosition())));
        } finally {
            // Kept in finally so the hook receives the join point even when routing or reporting
            // throws.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }


    private int pageCountOf(int column) {
        if (column % 6 > 0) {
            return column / 6 + 1;
        } else {
            return column / 6;
        }
    }

}
