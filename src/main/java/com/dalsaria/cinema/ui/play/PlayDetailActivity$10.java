/*
 * Refreshes the play detail presenter whenever a MarkerEvent arrives; the event's contents are not
 * read, so any marker event triggers a refresh.
 */
package com.dalsaria.cinema.ui.play;

import com.dalsaria.cinema.provider.bll.rxevents.MarkerEvent;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;

class PlayDetailActivity$10 extends RxEventSubscriber<MarkerEvent>.EventSubscriber<MarkerEvent> {
    final PlayDetailActivity activity;


    PlayDetailActivity$10(final PlayDetailActivity activity, final RxEventSubscriber<MarkerEvent> subscriber) {
        // Qualified super call binds this subscriber to its enclosing RxEventSubscriber.
        subscriber.super();
        this.activity = activity;
    }

    @Override
    public void onEvent(MarkerEvent event) {
        handleRefreshEvent(event);
    }

    public void handleRefreshEvent(MarkerEvent event) {
        activity.detailPresenter.refresh();
    }
}
