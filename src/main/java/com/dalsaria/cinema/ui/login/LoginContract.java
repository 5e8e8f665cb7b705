/*
 * Declares the two interfaces that the login screen and LoginPresenter talk through: Presenter
 * lists the requests the screen can start, and View lists the callbacks the presenter invokes with
 * their results.
 */
package com.dalsaria.cinema.ui.login;

import com.dalsaria.cinema.provider.dal.net.http.entity.UrlEntity;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

/**
 * Contract between the login screen and its presenter. The presenter reports every outcome through
 * the View callbacks.
 */
public interface LoginContract {

    interface  Presenter extends MvpPresenter {
        void sendVerifyCode(String phoneNum);
        void loadUrl(String macAddress);
        void loginWithPhone(String phoneNum, String verifyCode);
        void loginGuest();
        void prefetchAccount();
        void checkLoginStatus();
        void loginWithSmsCode(String authToken);
        void logout();
    }

    interface View extends MvpView {
        void showVerifyCodeSent();

        void showVerifyCodeError(String errorHint);

        void showUrl(UrlEntity urlEntity);

        void onRetry();

        /**
         * Returns nothing; LoginPresenter calls it when a phone or token login fails or yields no
         * token, and when the account fetch after a token login fails.
         */
        void getPayType();

        void showAccountInfo();

        void onRecommendClicked();

        void showMessage(String message);

        void hideLoading2();
    }

}
