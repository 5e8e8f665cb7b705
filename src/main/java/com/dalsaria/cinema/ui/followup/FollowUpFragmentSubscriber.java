/*
 * Receives CodeFlagEvent values from the RxBus subscription that FollowUpFragment sets up. For
 * code 2 only, it marks the fragment for reload on its next onResume; any other code is ignored.
 */
package com.dalsaria.cinema.ui.followup;

import com.dalsaria.cinema.provider.bll.rxevents.CodeFlagEvent;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;

class FollowUpFragmentSubscriber extends RxEventSubscriber<CodeFlagEvent>.EventSubscriber<CodeFlagEvent> {

    final FollowUpFragment fragment;

    FollowUpFragmentSubscriber(FollowUpFragment fragment, RxEventSubscriber rxEventSubscriber) {
        // The qualified superclass call ties this inner-class instance to the given
        // RxEventSubscriber.
        rxEventSubscriber.super();
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object O) {
        handleTypeEvent((CodeFlagEvent) O);
    }

    public void handleTypeEvent(CodeFlagEvent event) {
        if (event.getCode() != 2) {
            return;
        }
        fragment.needsRefresh = true;
    }
}
