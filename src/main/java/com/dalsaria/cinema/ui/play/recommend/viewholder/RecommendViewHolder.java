/*
 * Renders one recommended movie as a play-bill card and, on click, opens its detail page, sends a
 * click statistic and closes the current activity. Binding copies cover, title and score from the
 * adapter's bean into a new module for the card and keeps the bean for onClick. Focus changes
 * report type 2 to the shared callback.
 */
package com.dalsaria.cinema.ui.play.recommend.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.ui.play.recommend.adapter.RecommendAdapter;
import com.dalsaria.cinema.ui.play.recommend.callback.FocusCallback;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.cinema.widget.DBFilmPlayBillHView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecommendViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {


    private RecommendAdapter adapter;
    private Context context;
    private RecommendNextResponse.RecommendNexMovie recommend;
    private FocusCallback callback;

    public RecommendViewHolder(View parent, RecommendAdapter adapter, FocusCallback listener) {
        super(
                new DBFilmPlayBillHView(parent.getContext())

        );
        this.adapter = adapter;
        context = parent.getContext();
        callback = listener;
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder viewHolder, SeizePosition seizePosition) {
        DBFilmPlayBillViewModule data = new DBFilmPlayBillViewModule();
        recommend = adapter.getItem(seizePosition.getSubPosition());
        data.setTxtUrl(recommend.getCover_x_img());
        data.setTxtTitle(recommend.getTitle_font());
        data.setEnableShowIcon(true);
        // Concatenating an empty string turns the score into its text form for the card.
        data.setTxtScore(recommend.getScore() + "");
        ((DBFilmPlayBillHView) viewHolder.itemView).setShowLottieIcon(false);
        ((DBFilmPlayBillHView) viewHolder.itemView).setPlayIconType(0);
        ((DBFilmPlayBillHView) viewHolder.itemView).setData(data);
    }

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    // Static join point handed to the click filter aspect
    private static void initJoinPoint() {
        Factory factory = new Factory("RecommendViewHolder.java", RecommendViewHolder.class);
        // Built once at class load; onClick wraps it per call with the holder and the clicked
        // view.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.play.recommend.viewholder.RecommendViewHolder", "android.view.View", "view", "", "void"), 51);
    }

    @Override
    public void onClick(View v) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        try {
            RapidRouter.with(context)
                    .uri("movie://detail?id=" + recommend.getTv_id())
                    .go();
            // The position is sent one-based, so adapter position 0 becomes "1"; the bean here is
            // looked up by getAdapterPosition, and the play detail is whatever setPlayDetail last
            // stored.
            StatiticsRelHelper.sendMainStatiticsDetailClick("detail_recommend", StatiticsRelHelper.build(1 + "", getAdapterPosition() + 1 + "", adapter.getPlayDetail(), adapter.getItem(getAdapterPosition())));
            // Finishing comes after routing and statistics, and only when the holder's context is
            // an Activity; otherwise the current screen stays open.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } finally {
            // Runs even when routing throws, so the click filter sees every click.
            InterceptClickAOP.aspectOf().clickFilterHook(clickJoinPoint);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Type 2 marks the related-recommendation row.
        callback.onFocusChanged(hasFocus, 2);
    }
}
