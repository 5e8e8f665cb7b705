/*
 * Pairs the main screen's presenter and view contracts. Presenter methods are fire-and-forget
 * requests with no return values. Every result reaches the screen only through the View's show
 * methods. getCacheDirPath is the one View method the presenter reads a value from instead of
 * pushing data into.
 */
package com.dalsaria.cinema.ui.main;

import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipExpire;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavFirstBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.OpenRecommendEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.ReserveInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WebUrlResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.main.MainHomeMessageResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface MainContract {

  interface Presenter extends MvpPresenter {

    void requestExitInfo();

    /**
     * The flag is passed straight to the account lookup; the presenter passes true after a login
     * check or a mobile login returns a token.
     */
    void requestAccount(boolean login);

    void requestWebUrls();

    void requestBackNoticeAndIcons();

    void requestOpenRecommend();

    void requestAccountBackground();

    void requestNavFirst();

    void requestReserveInfo();

    void requestGuestInfo();

    void requestHomeMessage();

    void requestVipLevelInfo();

    void checkLogin();

    void requestBootConfig();

    void loginWithPhoneNum();

    void requestVipExpire();
  }

  interface View extends MvpView {

    void showVipExpire(VipExpire vipExpire);

    void showExitInfo(MainExitEntity mainExitEntity);

    void showOpenRecommend(OpenRecommendEntity openRecommend);

    /**
     * Can receive null, which the presenter sends when the response has no data or the request
     * fails.
     */
    void showReserveInfo(ReserveInfoResponse reserveInfoResponse);

    void showWebUrls(WebUrlResponse response);

    void showHomeMessage(MainHomeMessageResponse mainHomeMessage);

    /**
     * Receives only a non-empty list; empty, null or failed results go to showEmpty instead.
     */
    void showNavFirst(List<NavFirstBean> bean);

    void showMessage(String message);

    void showEmpty();

    /**
     * The presenter stores downloaded boot image and video files under this directory, so it must
     * be writable.
     */
    String getCacheDirPath();

    void showAccountInfo();
  }
}
