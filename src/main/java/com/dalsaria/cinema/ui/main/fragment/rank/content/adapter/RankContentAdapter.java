/*
 * Feeds rank entries to a recycler list and debounces the updates that item focus triggers. View
 * holders made by onCreateViewHolder call sendDelayedMessage, which drops any pending message and
 * schedules a new one on DelayedUpdateHandler 500 ms later. When that message fires, the handler
 * sets focus lock on the rank view, posts the RankContentEvent on RxBus and passes the tvId
 * carried in arg1 to setCurrentPosition. The adapter also holds the rank types, menu list, nav and
 * presenter that view holders read while binding and handling clicks and keys. cancelMessages
 * drops a pending update without posting it.
 */
package com.dalsaria.cinema.ui.main.fragment.rank.content.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.bll.rxevents.RankContentEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.rank.content.RankCommonEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.rank.menu.RankMenuEntity;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.rank.callback.RankMenuControl;
import com.dalsaria.cinema.ui.main.fragment.rank.callback.Releasable;
import com.dalsaria.cinema.ui.main.fragment.rank.content.viewholder.RankContentViewHolder;
import com.dalsaria.cinema.util.statistics.Nav;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

public class RankContentAdapter extends BaseRecyclerAdapter<RankCommonEntity> {
    /**
     * A scheduled update fires only if no other sendDelayedMessage call arrives within this many
     * milliseconds, because each call cancels the one before it.
     */
    private static final int DELAY_MILLIS = 500;
    private RankMenuControl rankView;
    private Releasable presenter;
    private Nav nav;
    /**
     * Indexed by the rank view's tab index; view holders use the value (1, 2, 3 or other) to pick
     * the badge icons for ranks 1 to 3.
     */
    private int[] rankTypes;//每个榜单的类型
    private DelayedUpdateHandler handler;
    private List<RankMenuEntity> menuList;

    public List<RankMenuEntity> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<RankMenuEntity> menuList) {
        this.menuList = menuList;
    }

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    public RankContentAdapter(RankMenuControl rankView, Releasable presenter) {
        this.rankView = rankView;
        this.presenter = presenter;
        // The no-argument Handler binds to the Looper of the calling thread, so the adapter must
        // be built on a thread that has one.
        handler = new DelayedUpdateHandler(this);
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankContentViewHolder(parent, this);
    }

    public int[] getRankTypes() {
        return rankTypes;
    }

    public void setRankTypes(int[] rankTypes) {
        this.rankTypes = rankTypes;
    }

    public void sendDelayedMessage(RankContentEvent event, int tvId) {
        Message message = new Message();
        message.obj = event;
        message.arg1 = tvId;
        // Passing null clears every pending message and callback, so a fast run of focus changes
        // posts only the last event.
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(message, DELAY_MILLIS);
    }

    public RankMenuControl getRankView() {
        return rankView;
    }


    public Releasable getPresenter() {
        return presenter;
    }

    public void cancelMessages() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Static and holding only a weak reference, so a queued message does not keep the adapter
     * alive; if the adapter has been collected, the message is dropped.
     */
    private static class DelayedUpdateHandler extends Handler {
        WeakReference<RankContentAdapter> adapterRef;

        public DelayedUpdateHandler(RankContentAdapter adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RankContentAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            // The rank view's focus lock is set before the event is posted and the position is
            // updated.
            adapter.rankView.setFocusLocked(true);
            RankContentEvent event = (RankContentEvent) msg.obj;
            RxBus.getInstance().post(event);
            adapter.rankView.setCurrentPosition(msg.arg1);
        }
    }
}
