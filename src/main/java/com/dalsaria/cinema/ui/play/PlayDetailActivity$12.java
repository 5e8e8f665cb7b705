/*
 * On each UserLoginStatusEvent, sets two flags on the play detail activity, userStatusChanged and
 * skipPayPending, without reading the event.
 */
package com.dalsaria.cinema.ui.play;

import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;

class PlayDetailActivity$12 extends RxEventSubscriber<UserLoginStatusEvent>.EventSubscriber<UserLoginStatusEvent> {
    final PlayDetailActivity activity;


    PlayDetailActivity$12(final PlayDetailActivity activity, final RxEventSubscriber<UserLoginStatusEvent> subscriber) {
        subscriber.super();
        this.activity = activity;
    }

    @Override
    public void onEvent(UserLoginStatusEvent event) {
        handleLoginStatus(event);
    }

    public void handleLoginStatus(UserLoginStatusEvent event) {
        // Both flags become true on any login status event, whatever it carries; neither is reset
        // here.
        activity.userStatusChanged = true;
        activity.skipPayPending = true;
    }
}
