/*
 * Receives login status events, delivered on the main thread by the subscription in ScreenView,
 * and switches the presenter's history source. A change to logged in stops polling, and a change
 * to logged out clears the local history list and starts polling again; events that don't report a
 * change are ignored.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.view;

import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.xlog.Logger;

class ScreenViewCompatListener extends RxEventSubscriber<UserLoginStatusEvent>.EventSubscriber<UserLoginStatusEvent>  {

    final ScreenView screenView;

    ScreenViewCompatListener(ScreenView screenView,RxEventSubscriber<UserLoginStatusEvent> eventRxEventSubscriber) {
        // EventSubscriber is an inner class of RxEventSubscriber, so its constructor must be
        // called through the subscriber instance that it belongs to.
        eventRxEventSubscriber.super();
        this.screenView=screenView;
    }

    @Override
    public void doNext(UserLoginStatusEvent userLoginStatusEvent) {
        onLoginStatusChanged(userLoginStatusEvent);
    }

    public void onLoginStatusChanged(UserLoginStatusEvent event) {
        Logger.i(ScreenView.TAG,"getLoginStatus:"+event.isLoginStatus()+",isChangeLoginStatus:"+event.isChangeLoginStatus());
        if (event.isChangeLoginStatus() && event.isLoginStatus()) {
            Logger.d(ScreenView.TAG, "onNextCompat: synchronizeHistory");
            screenView.presenter.stopPolling();
        } else if (event.isChangeLoginStatus() && !event.isLoginStatus()) {
            screenView.historyEntity.getPrograms().clear();
            screenView.presenter.startPolling();
            Logger.d(ScreenView.TAG, "onNextCompat: requestHistory");
        }
    }
}
