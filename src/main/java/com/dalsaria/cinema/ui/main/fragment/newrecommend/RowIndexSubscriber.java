/*
 * Forwards each RecommendRowIndexEvent from the bus to RecommendFragment.handleRowIndexEvent.
 * subscribeEvents delivers it on the main thread, and the adapter's onRowIndexChanged callback
 * uses the same handler.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend;

import com.dalsaria.cinema.provider.bll.rxevents.RecommendRowIndexEvent;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;

class RowIndexSubscriber extends RxEventSubscriber<RecommendRowIndexEvent>.EventSubscriber<RecommendRowIndexEvent> {
    final RecommendFragment fragment;
    RowIndexSubscriber(RecommendFragment fragment, RxEventSubscriber<RecommendRowIndexEvent> subscriber) {
        subscriber.super();
        this.fragment = fragment;
    }

    @Override
    public void onEventMain(RecommendRowIndexEvent event) {
        fragment.handleRowIndexEvent(event);
    }
}
