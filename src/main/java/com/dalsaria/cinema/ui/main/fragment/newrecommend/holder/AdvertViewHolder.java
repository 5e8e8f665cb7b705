/*
 * Shows one advert of the advert row in a RecommendAdvertView and handles its focus and remote
 * keys. Binding sizes the view so that all adverts in the row share a fixed total width, then
 * gives it the bean, the banner url as tag, its position and the nav. Focus changes go to the
 * adapter's focus state listener; gaining focus also posts a RecommendRowIndexEvent and, after a
 * short delay, tells the row listener. DPAD keys read and reset static row and play state held by
 * several recommend fragments.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.holder;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.provider.bll.rxevents.RecommendRowIndexEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.main.fragment.himax.HimaxRecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.limitedfree.LimitedFreeFragment;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.slide.LoadingBlock;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.adapter.RecommendAdvertAdapter;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.view.RecommendAdvertView;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.xlog.Logger;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class AdvertViewHolder extends SeizeViewHolder implements View.OnFocusChangeListener, View.OnKeyListener {

    private RecommendAdvertAdapter adapter;
    private int position = 0;
    private int itemWidth = 0;
    private AutoLayoutHelper scaleHelper = AutoLayoutHelper.getInstance();
    private RecommendAdvertAdapter.RowFocusListener rowListener;

    Context context;

    public AdvertViewHolder(View itemView, RecommendAdvertAdapter adapter, RecommendAdvertAdapter.RowFocusListener listener) {
        // The holder builds its own RecommendAdvertView and uses the given view only for its
        // context.
        super(new RecommendAdvertView(itemView.getContext()));
        this.context = itemView.getContext();
        this.adapter = adapter;
        this.rowListener = listener;
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        position = seizePosition.getSubPosition();
        int count = adapter.getList().size();
        // Each item gets an equal share of 1650 after a gap of 10 between neighbours, with integer
        // division; three adverts give (1650 - 20) / 3 = 543.
        itemWidth = (1650 - (count - 1) * 10) / count;
        ((RecommendAdvertView) itemView).setGonWidth(itemWidth);
        ((RecommendAdvertView) itemView).requestLayout();
        RecommendRowInfo.NavRecommendAdvertBean bean = adapter.getItem(position);
        (((RecommendAdvertView) itemView)).setData(bean);
        (((RecommendAdvertView) itemView)).setTag(bean.getBanner_url());
        (((RecommendAdvertView) itemView)).setPos(position);
        (((RecommendAdvertView) itemView)).setNav(adapter.getNav());
        itemView.setOnFocusChangeListener(this);
        itemView.setOnKeyListener(this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gain and loss, with the row index taken from the adapter; the adapter's
        // focus listener is called without a check, so it must be set beforehand.
        adapter.getFocusListener().onRowFocusChanged(hasFocus, adapter.getPosition());

        if (hasFocus) {
            int pos = getAdapterPosition();
            // The event carries the row index and this item's adapter position, so subscribers
            // learn which cell of which row took focus.
            RxBus.getInstance().post(new RecommendRowIndexEvent(adapter.getPosition(), pos, null));

            // The row listener hears of the gain only after 30 ms and reads the adapter position
            // at that moment; a loss of focus never reaches it.
            itemView.postDelayed(() -> notifyFocus(hasFocus), 30);
        }
    }

    private void notifyFocus(boolean hasFocus) {
        if (rowListener != null) {
            rowListener.onRowFocusChanged(getAdapterPosition(), hasFocus);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Moving down clears the remembered row indices, and returning false lets the
                    // key go on to normal focus search.
                    RecommendFragment.lastFocusRowIndex = -1;
                    com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sLastRowIndex = -1;
                    HimaxRecommendFragment.sPendingRowIndex = -1;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // While any of these loading or playing flags is set, UP is consumed and focus
                    // stays where it is.
                    if (!LoadingBlock.isLoadingBlocked && !com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sPendingReload
                            && !HimaxRecommendFragment.sIsPlaying) {
                        if (RecommendFragment.isVideoPlaying || LimitedFreeFragment.playModeActive
                                || com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sInPlayMode
                                || HimaxRecommendFragment.sInPlayMode) {
                            // In a play mode the key is swallowed and a row index of -2 is posted
                            // for subscribers to act on.
                            RxBus.getInstance().post(new RecommendRowIndexEvent(-2));
                            return true;
                        }

                        // From the top row, UP is consumed and a row index of -1 is posted instead
                        // of moving focus.
                        if (adapter.getPosition() == 0) {
                            Logger.log("abc", "RecommendRowIndexEvent up : " + -1);
                            RxBus.getInstance().post(new RecommendRowIndexEvent(-1));
                            return true;
                        } else if (adapter.getPosition() == 1 && (LoadingBlock.isLoadingBlocked
                                || com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sPendingReload
                                || HimaxRecommendFragment.sIsPlaying)) {
                            return true;
                        }

                        // From a lower row the remembered row indices are cleared and the key
                        // falls through to normal handling.
                        RecommendFragment.lastFocusRowIndex = -1;
                        com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sLastRowIndex = -1;
                        HimaxRecommendFragment.sPendingRowIndex = -1;
                    } else {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

}
