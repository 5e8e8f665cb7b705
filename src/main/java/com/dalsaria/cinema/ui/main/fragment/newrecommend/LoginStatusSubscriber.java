/*
 * Reacts on the main thread to login-status events for RecommendFragment. A fragment marked for
 * reload asks its presenter for history again; otherwise a logout removes the history row.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend;

import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.vm.RecommendInfoRomVm;
import com.dalsaria.xlog.Logger;

class LoginStatusSubscriber extends RxEventSubscriber<UserLoginStatusEvent>.EventSubscriber<UserLoginStatusEvent> {
    final RecommendFragment fragment;
    LoginStatusSubscriber(RecommendFragment fragment, RxEventSubscriber subscriber) {
        subscriber.super();
        this.fragment = fragment;
    }

    @Override
    public void onEventMain(UserLoginStatusEvent event) {
        Logger.d(RecommendFragment.LOG_TAG, "getLoginStatus:" + event.isLoginStatus() + ",isChangeLoginStatus:" + event.isChangeLoginStatus());
        // isNeedReload takes priority, so a logout on a reload-marked fragment refetches history
        // instead of clearing the row directly.
        if (fragment.isNeedReload) {
            fragment.presenter.loadHistory(fragment.navId);
        } else {
            if (event.isChangeLoginStatus() && !event.isLoginStatus()) {
                // 退出登录时清除历史行
                fragment.showHistory((RecommendInfoRomVm) null);
            }
        }
    }
}
