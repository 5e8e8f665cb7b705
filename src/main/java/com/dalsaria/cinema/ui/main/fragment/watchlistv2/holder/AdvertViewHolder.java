/*
 * Shows one advert banner in a horizontal row of adverts. The holder builds its own AdvertView. On
 * each bind it sizes that view so the whole advert list fits one row, shows the banner image and
 * stores the banner URL as the view's tag. Key, click and focus events of the view go to listeners
 * supplied by the caller, and the holder's own onClick only reports to the click hook.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder;

import android.content.Context;
import android.view.View;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2AdvertEntity;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.AdvertAdapter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.view.AdvertView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AdvertViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

    AdvertAdapter dataSource;
    View.OnKeyListener keyListener;
    View.OnClickListener clickListener;
    View.OnFocusChangeListener focusListener;

    private int position = 0;
    private int itemWidth = 0;

    Context context;

    /**
     * Only the Context of the passed itemView is used, because the holder's itemView is a new
     * AdvertView. The three listeners are attached to that view in place of this holder's own
     * callbacks.
     */
    public AdvertViewHolder(View itemView, AdvertAdapter dataSource, View.OnKeyListener keyListener, View.OnClickListener clickListener, View.OnFocusChangeListener focusListener) {
        super(new AdvertView(itemView.getContext()));
        context = itemView.getContext();
        this.dataSource = dataSource;
        this.keyListener = keyListener;
        this.clickListener = clickListener;
        this.focusListener = focusListener;

        ((AdvertView) this.itemView).setOnKeyListener(this.keyListener);
        ((AdvertView) this.itemView).setOnClickListener(this.clickListener);
        ((AdvertView) this.itemView).setOnFocusChangeListener(this.focusListener);
    }

    /**
     * The width comes from the size of the whole list, so every advert in the row gets the same
     * width. The list must not be empty, because a size of zero divides by zero. Integer division
     * drops the remainder: 9 adverts get (1650 - 240) / 9 = 156 each, which leaves 6 px unused.
     */
    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        position = seizePosition.getSubPosition();

        // The adverts share a 1650px wide row with 30px gaps between them
        int advertList_size = dataSource.getList().size();
        // Worked example with 3 adverts: (1650 - 2 * 30) / 3 = 530 design px per item.
        itemWidth = (1650 - (advertList_size - 1) * 30) / advertList_size;
        ((AdvertView) itemView).setGonWidth(itemWidth);
        ((AdvertView) itemView).requestLayout();

        WatchListV2AdvertEntity data = dataSource.getItem(position);
        ((AdvertView) itemView).setData(data.getAdvert_banner());
        // WatchAdvertTypeNewViewHolder.onClick casts a view's tag to a String and opens it as a
        // route.
        itemView.setTag(data.getBanner_url());

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Builds the static join point once, when the class loads, for a public void onClick(View v).
     * onClick reuses it for every click.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AdverViewHolder.java", AdvertViewHolder.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder.AdverViewHolder", "android.view.View", "v", "", "void"), 67);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
    }

}
