/*
 * Bus subscriber for FlagEvent that RecommendFragment creates in subscribeEvents; its main-thread
 * handler ignores every event.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend;

import com.dalsaria.cinema.provider.bll.rxevents.FlagEvent;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;

class FlagEventSubscriber extends RxEventSubscriber<FlagEvent>.EventSubscriber<FlagEvent> {
    final RecommendFragment fragment;
    FlagEventSubscriber(RecommendFragment fragment, RxEventSubscriber subscriber) {
        // subscriber.super() supplies the enclosing RxEventSubscriber that this inner-class
        // subscriber belongs to.
        subscriber.super();
        this.fragment = fragment;
    }

    @Override
    public void onEventMain(FlagEvent event) {
    }
}
