/*
 * Subscribes the play detail screen to IdTitleEvent and, on each event, asks the activity's detail
 * presenter to load the movie whose id the event carries.
 */
package com.dalsaria.cinema.ui.play;

import com.dalsaria.cinema.provider.bll.rxevents.IdTitleEvent;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;

class PlayDetailActivity$1 extends RxEventSubscriber<IdTitleEvent>.EventSubscriber<IdTitleEvent> {
    final PlayDetailActivity activity;


    PlayDetailActivity$1(final PlayDetailActivity activity, final RxEventSubscriber<IdTitleEvent> subscriber) {
        // The inner-class superclass needs an enclosing RxEventSubscriber, which this qualified
        // super call supplies.
        subscriber.super();
        this.activity = activity;
    }

    @Override
    public void onEvent(IdTitleEvent event) {
        handleSwitchEvent(event);
    }

    public void handleSwitchEvent(IdTitleEvent event) {
        if (event.getId() == activity.movieId) {
            activity.detailPresenter.loadMovie(event.getId());
        } else {
            activity.detailPresenter.loadMovie(event.getId());
        }
    }
}
