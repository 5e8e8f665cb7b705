/*
 * Renders one highlight clip as a horizontal play-bill card and turns a click on it into a bus
 * event. Binding copies the adapter's bean into a new DBFilmPlayBillViewModule and hands it to the
 * card built in the constructor. The bean is also kept for onClick, which posts a LOOK_POINT
 * MenuDialogCommendEvent carrying it on RxBus. Focus changes report type 1 to the shared callback.
 */
package com.dalsaria.cinema.ui.play.recommend.viewholder;

import android.view.View;

import com.dalsaria.cinema.provider.bll.rxevents.MenuDialogCommendEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.play.recommend.adapter.HighlightAdapter;
import com.dalsaria.cinema.ui.play.recommend.callback.FocusCallback;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.widget.DBFilmPlayBillHView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HighlightViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
    private HighlightAdapter adapter;
    private FocusCallback callback;
    private VideoPositiveResponse.VideoPositiveInfo.HighlightListBean highlight;

    public HighlightViewHolder(View parent, HighlightAdapter adapter, FocusCallback listener) {
        // The item view is built in code rather than inflated, which is why bind can cast itemView
        // to DBFilmPlayBillHView.
        super(
                new DBFilmPlayBillHView(parent.getContext())

        );
        this.adapter = adapter;
        this.callback = listener;
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
    }


    @Override
    public void onBindViewHolder(SeizeViewHolder viewHolder, SeizePosition seizePosition) {
        DBFilmPlayBillViewModule data = new DBFilmPlayBillViewModule();
        highlight = adapter.getItem(seizePosition.getSubPosition());
        data.setTxtUrl(highlight.getHighlight_img());
        data.setTxtTitle(highlight.getTitle());
        data.setEnableShowIcon(true);
        data.setTxtTagColorE("#FFD5A47C");
        data.setTxtTagColorB("#FFF5E1C2");
        // The module is new on every bind, so an item whose power is anything other than 0 gets no
        // tag in its module rather than one left from an earlier item.
        if (highlight.getPower() == 0) {
            data.setTxtTag("会员");
        }
        // Viewing time goes through TimeUtil.formatSecondsAsMinutes into the episode text.
        data.setTxtEpisode(TimeUtil.formatSecondsAsMinutes(highlight.getViewing_time()));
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
        // Built once at class load; each click wraps this static part with the holder and the
        // clicked view.
        Factory factory = new Factory("HightLightsViewHolder.java", HighlightViewHolder.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.play.recommend.viewholder.HightLightsViewHolder", "android.view.View", "view", "", "void"), 52);
    }

    @Override
    public void onClick(View v) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        try {
            // The event carries the last bound highlight; RxBus subscribers decide what LOOK_POINT
            // does with it.
            MenuDialogCommendEvent event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.LOOK_POINT);
            MenuDialogCommendEvent.LookPointInfo lookPoint = new MenuDialogCommendEvent.LookPointInfo();
            lookPoint.setHighlight(highlight);
            event.setLookPointType(lookPoint);
            RxBus.getInstance().post(event);
        } finally {
            // Runs even if posting throws, so the click filter sees every click.
            InterceptClickAOP.aspectOf().clickFilterHook(clickJoinPoint);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Type 1 marks the highlight row.
        callback.onFocusChanged(hasFocus, 1);
    }
}
