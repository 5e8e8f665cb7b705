package com.dalsaria.cinema.ui.accountmanage;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

/**
 * Contract between the account management screen and its presenter.
 */
public interface AccountManageContract {

    interface Presenter extends MvpPresenter {
        void logout();

        void unbindWechat();

        void bindWechat();

        void loadUserInfo();

        void exitFamily();

        void loadGuestInfo();
    }

    interface View extends MvpView {
        /**
         * Logout succeeded.
         */
        void onLogoutSuccess();

        /**
         * WeChat unbinding succeeded.
         */
        void onRetry();

        void showBindQrcode(String codeUrl);

        void refreshUserInfo();

        void onFamilyExited();

        void onSignOut();
    }
}
