/*
 * Forwards watch-progress events to the detail presenter as history posts, filtering out short or
 * incomplete ones.
 */
package com.dalsaria.cinema.ui.play;

import com.dalsaria.cinema.provider.bll.rxevents.PostHistoryInfoEvent;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;

class PlayDetailActivity$8 extends RxEventSubscriber<PostHistoryInfoEvent>.EventSubscriber<PostHistoryInfoEvent> {
    final PlayDetailActivity activity;


    PlayDetailActivity$8(final PlayDetailActivity activity, final RxEventSubscriber<PostHistoryInfoEvent> subscriber) {
        subscriber.super();
        this.activity = activity;
    }

    @Override
    public void onEvent(PostHistoryInfoEvent event) {
        handleProgressEvent(event);
    }

    public void handleProgressEvent(PostHistoryInfoEvent event) {
        // Posts only when watchTime is at least 10 and endTime is positive; e.g. watchTime 9 is
        // dropped, watchTime 10 with endTime 0 is dropped, and watchTime 10 with endTime 1200 is
        // posted.
        if (event.getWatchTime() >= 10 && event.getEndTime() > 0) {
            activity.detailPresenter.postHistory(event.getTvId(), event.getWatchTime(), event.getEndTime(), event.getTvEpisodeId());
        }
    }
}
