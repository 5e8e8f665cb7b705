/*
 * Pairs the view and presenter interfaces of the VIP purchase screen. Presenter methods start
 * loads and actions, and each result comes back through a View callback such as showVipPurchase,
 * showActivateResult or showLoadError.
 */
package com.dalsaria.cinema.ui.vippurchase.v2;

import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipLevelInfoEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.VIPPurchaseAdEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.VIPPurchaseEntity;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface NewVIPPurchaseContract {
    interface View extends MvpView {
        void showVipPurchase(VIPPurchaseEntity vipPurchase);

        /**
         * In NewVIPPurchasePresenter, a failed activation also arrives here, with isSuccess false
         * and the exception's message.
         */
        void showActivateResult(boolean isSuccess, String message);

        void showPurchaseWebPage(String url);

        /**
         * 用户信息
         */
        void showAccountInfo(AccountEntity accountEntity);

        /**
         * 显示登录
         */
        void showLoginRequired();

        /**
         * 加载错误
         */
        void showLoadError();

        void showVipPurchaseAd(VIPPurchaseAdEntity adEntity);

        void showVipLevelInfo(VipLevelInfoEntity infoEntity);
    }

    interface Presenter extends MvpPresenter {
        void loadVipPurchaseInfo(int memberId);

        void loadVipPurchaseInfoByType(int type, int level);

        void openPurchaseWebPage();

        void checkLoginState();

        /**
         * type chooses the view callback that follows the account load: 1 and 3 lead to
         * showLoginRequired, 2 to showAccountInfo, and other values to neither.
         */
        void refreshAccountInfo(int type);

        void activateVipCode(String code);

        void loadVipPurchaseAd();

        void loadVipLevelInfo();
    }
}
