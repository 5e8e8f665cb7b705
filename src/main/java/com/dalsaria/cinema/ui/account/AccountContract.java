/*
 * Pairs the account screen's presenter requests with the view callbacks that report their results:
 * loadVipLevel ends in showVipLevel, loadAccount in onAccountLoaded, setSignIn in showSetSignIn
 * and signIn in showSignIn. showError takes a message string rather than an exception object.
 */
package com.dalsaria.cinema.ui.account;

import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipLevelInfoEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SetSignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SignInResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface AccountContract {

    interface Presenter extends MvpPresenter {
        void loadVipLevel();
        void loadAccount(int ignoreCache);
        void setSignIn();
        void signIn();
    }

    interface View extends MvpView {
        void showError(String string);
        void showVipLevel(VipLevelInfoEntity vipLevelInfoEntity);
        void onAccountLoaded();
        void showSetSignIn(WatchListV2SetSignInResponse response);
        void showSignIn(WatchListV2SignInResponse response);
    }

}
