/*
 * On each PaySuccessEvent, marks the play detail activity's user status as changed; nothing else
 * is done here and the event's contents are not read.
 */
package com.dalsaria.cinema.ui.play;

import com.dalsaria.cinema.provider.bll.rxevents.PaySuccessEvent;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;

class PlayDetailActivity$11 extends RxEventSubscriber<PaySuccessEvent>.EventSubscriber<PaySuccessEvent> {
    final PlayDetailActivity activity;


    PlayDetailActivity$11(final PlayDetailActivity activity, final RxEventSubscriber<PaySuccessEvent> subscriber) {
        subscriber.super();
        this.activity = activity;
    }

    @Override
    public void onEvent(PaySuccessEvent event) {
        handlePaySuccess(event);
    }

    public void handlePaySuccess(PaySuccessEvent event) {
        // Only a flag is set; no reload or UI change happens in this handler.
        activity.userStatusChanged = true;
    }
}
