/*
 * Turns each PlayDetailMenuEvent into a screen-category analytics report, combining the event's
 * menu type, name and value with the activity's current movie id, title, media type and episode
 * index.
 */
package com.dalsaria.cinema.ui.play;

import com.dalsaria.cinema.provider.bll.rxevents.PlayDetailMenuEvent;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.play.constant.MediaType;
import com.dalsaria.cinema.util.analytics.StatReporter;

class PlayDetailActivity$9 extends RxEventSubscriber<PlayDetailMenuEvent>.EventSubscriber<PlayDetailMenuEvent> {
    final PlayDetailActivity activity;


    PlayDetailActivity$9(final PlayDetailActivity activity, final RxEventSubscriber<PlayDetailMenuEvent> subscriber) {
        subscriber.super();
        this.activity = activity;
    }

    @Override
    public void onEvent(PlayDetailMenuEvent event) {
        handleMenuEvent(event);
    }

    public void handleMenuEvent(PlayDetailMenuEvent event) {
        // Media type is sent as 0 for MediaType.MOVIE and 1 for every other type; episodeIndex is
        // sent as is, even for movies.
        StatReporter.getInstance().reportScreenCategory(event.getMenuType(), activity.movieId, activity.movieTitle, activity.mediaType == MediaType.MOVIE ? 0 : 1, activity.episodeIndex, event.getMenuName(), event.getMenuValue());
    }
}
