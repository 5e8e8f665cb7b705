/*
 * Binds one entry of the watch-together resource list into a DBFilmPlayBillHView card and routes
 * its clicks and key presses back through the ResourceAdapter that owns it. Binding reads the
 * entry at the holder's adapter position from the adapter's item list, fills a
 * DBFilmPlayBillViewModule with cover, title and a play-status tag, and reports the playing entry
 * to the adapter. A click passes either that position or -1 to the adapter's click listener,
 * depending on the entry's jump flag. A DPAD_DOWN press moves focus to the view the adapter holds
 * as its focus view.
 */
package com.dalsaria.cinema.ui.watchtogether.holder;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.ui.watchtogether.adapter.ResourceAdapter;
import com.dalsaria.cinema.widget.DBFilmPlayBillHView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ResourceViewHolder extends SeizeViewHolder implements View.OnClickListener,
        View.OnKeyListener {

    /**
     * Reads the item through getAdapterPosition() from the adapter's list rather than from
     * seizePosition, so the list held by the adapter must already contain the entry.
     */
    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        MovieHallDetail.ResourceListBean resourceListBean = (MovieHallDetail.ResourceListBean) listener.getItems().get(getAdapterPosition());
        DBFilmPlayBillViewModule module = new DBFilmPlayBillViewModule();
        module.setTxtUrl(resourceListBean.getCover_x());
        module.setTxtTitle(resourceListBean.getTitle());
        // Both tag colors get the same translucent black, so the status tag has one background
        // whatever the status is.
        module.setEnableShowIcon(false);
        module.setTxtTagColorE("#99000000");
        module.setTxtTagColorB("#99000000");
        String statusText;
        //0:未开始 1：播放中 2：已结束
        switch (resourceListBean.getPlay_status()) {
            case 0:
                statusText = "未开始";
                module.setTxtTag(statusText);
                ((DBFilmPlayBillHView) seizeViewHolder.itemView).setShowLottieIcon(false);
                ((DBFilmPlayBillHView) seizeViewHolder.itemView).setTvtagTextColor(R.color.alpha_60_white);
                break;
            case 1:
                statusText = "播放中";
                module.setTxtTag(statusText);
                ((DBFilmPlayBillHView) seizeViewHolder.itemView).setShowLottieIcon(true);
                ((DBFilmPlayBillHView) seizeViewHolder.itemView).setTvtagTextColor(R.color.white);
                // Only the playing entry is reported, with its own adapter position, so the
                // adapter can track which item is the one now playing.
                listener.markPlaying(getAdapterPosition());
                break;
            case 2:
                statusText = "已结束";
                module.setTxtTag(statusText);
                ((DBFilmPlayBillHView) seizeViewHolder.itemView).setShowLottieIcon(false);
                ((DBFilmPlayBillHView) seizeViewHolder.itemView).setTvtagTextColor(R.color.alpha_40_white);
                break;
        }
        ((DBFilmPlayBillHView) seizeViewHolder.itemView).setData(module);
    }

    /**
     * The owning adapter, which supplies the items, the click listener and the focus view for
     * DPAD_DOWN.
     */
    private ResourceAdapter listener;

    public ResourceViewHolder(ViewGroup parent, ResourceAdapter listener) {
        // onBindViewHolder() casts itemView to DBFilmPlayBillHView, so this type must stay.
        super(new DBFilmPlayBillHView(parent.getContext()));
        this.listener = listener;
        // The holder listens to its own card view, so onClick and onKey always receive this
        // holder's itemView.
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);
    }

    // Join point of onClick for the statistics click filter aspect
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        createJoinPoints();
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("ResourceViewHolder.java", ResourceViewHolder.class);

        // Describes onClick's signature (public, one View parameter named v, void return) for the
        // statistics click-filter hook.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.watchtogether.holder.ResourceViewHolder", "android.view.View", "v", "", "void"), 66);
    }

    @Override
    public void onClick(View v) {
        // The join point is built before the body runs and passed to the hook in the finally
        // block, so the click is reported even if the listener throws.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        try {
            // An entry with is_jump == 1 passes its adapter position. Any other value passes -1,
            // which WatchTogetherShowListView.onItemClicked treats as "this film cannot be opened"
            // and answers with a toast.
            if (((MovieHallDetail.ResourceListBean) listener.getItems().get(getAdapterPosition())).getIs_jump() == 1) {
                if (listener.getClickListener() != null) {
                    listener.getClickListener().onShowItemClicked(getAdapterPosition());
                }
            } else {
                if (listener.getClickListener() != null) {
                    listener.getClickListener().onShowItemClicked(-1);
                }
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of DPAD_DOWN is handled; the key-up and all other keys fall through to
        // default focus search.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && listener != null) {
            if (listener.getFocusView() != null) {
                listener.getFocusView().requestFocus();
                // Returning true consumes the press, so the default downward focus search does not
                // also run after focus has been moved.
                return true;
            }
        }
        return false;
    }
}
