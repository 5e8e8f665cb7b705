/*
 * Draws one position dot that turns white when it matches the latest ModeEvent mode and dims
 * otherwise. Each holder subscribes to ModeEvent on the RxBus in its constructor and updates on
 * the main thread, so the dot can change without a rebind. Binding recolours from the last stored
 * mode and records the position that the next event is compared with. unsubscribe must be called,
 * as RankPointAdapter.release does, to drop the registration.
 */
package com.dalsaria.cinema.ui.main.fragment.rank.list.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.ModeEvent;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.palaemon.view.DBView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.Objects;

public class RankPointHolder extends SeizeViewHolder {

    private RxEventSubscriber<ModeEvent> mEventSubscriber;
    DBView pointView;
    /**
     * Set at bind and compared with each incoming mode; before the first bind it is 0.
     */
    int currentPosition;
    int currentMode;

    public RankPointHolder(View parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_point, (ViewGroup) parent, false));
        bindViews();
        subscribe();
    }

    private void bindViews() {
        pointView = itemView.findViewById(R.id.item_rank_point_view);
    }

    private void subscribe() {
        mEventSubscriber = RxBus.getInstance().register(ModeEvent.class);
        mEventSubscriber.toObservable()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(Objects.requireNonNull(mEventSubscriber).new EventSubscriber<ModeEvent>() {
                    @Override
                    public void onNext(Object result) {
                        updatePoint((ModeEvent) result);
                    }

                    // Stores the mode even when it does not match, so a later rebind colours
                    // correctly; for example, mode 2 lights only the holder bound at position 2.
                    public void updatePoint(ModeEvent e) {
                        currentMode = e.getMode();
                        if (e.getMode() == currentPosition) {
                            pointView.setBackgroundResource(R.color.colorWhite);
                        } else {
                            pointView.setBackgroundResource(R.color.alpha_20_white);
                        }
                    }
                });
    }

    /**
     * Removes the registration made in subscribe, using the stored subscriber.
     */
    public void unsubscribe() {
        RxBus.getInstance().unregister(ModeEvent.class, mEventSubscriber);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        // Position 0 starts white before any ModeEvent arrives; afterwards the position matching the
        // latest mode is white and every other position is dimmed.
        if (seizePosition.getSubPosition() == currentMode) {
            pointView.setBackgroundResource(R.color.colorWhite);
        } else {
            pointView.setBackgroundResource(R.color.alpha_20_white);
        }
        // Assigned after colouring because the colour check uses the sub-position directly; later
        // events compare against this value.
        currentPosition = seizePosition.getSubPosition();
    }
}
