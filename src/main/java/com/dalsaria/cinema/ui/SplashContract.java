package com.dalsaria.cinema.ui;

import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavFirstBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.splash.AuthenticateEntity;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

/**
 * Contract between the splash screen and its presenter; results return through View callbacks,
 * and failures arrive as RxCompatException in showError.
 */
public interface SplashContract {

    interface View extends MvpView {
        void showError(RxCompatException e);
        void showNavFirst(List<NavFirstBean> list);
        void showAuthentication(AuthenticateEntity entity);


    }

    interface Presenter extends MvpPresenter {
        void start();
        void authenticate(String mac,String applicationId,String channel,final String apkVersion, final String deviceType);
    }

}
