/*
 * Presenter for the account screen. Each public method makes one repository request and registers
 * its Disposable with BasePresenter through addDisposable. On success it calls back the view or
 * continues a chain, and errors go to ErrorHandlingSubscriber. The chains are: logout, then
 * onLogoutSuccess, then the view calls loadGuestInfo, then onSignOut; unbindWechat, then onRetry,
 * then loadUserInfo, then loadVipLevel, then refreshUserInfo; exitFamily, then loadUserInfo
 * together with onFamilyExited; bindWechat, then showBindQrcode.
 */
package com.dalsaria.cinema.ui.accountmanage;

import android.support.annotation.NonNull;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.AccountSessionApi;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MemberApi;
import com.dalsaria.cinema.provider.dal.db.model.GuestInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipLevelInfoEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountBindResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountLogoutResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountUnbindResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.family.FamilyExitResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Description: <账号管理><br>
 */

public class AccountManagePresenter extends BasePresenter<AccountManageContract.View> implements AccountManageContract.Presenter {


    /**
     * Used for the account info and guest info requests.
     */
    @Inject
    LoginApi userRepository;
    /**
     * Used for logout, WeChat bind and unbind, and leaving the family.
     */
    @Inject
    AccountSessionApi accountRepository;
    /**
     * Used only for the VIP level request in loadVipLevel.
     */
    @Inject
    MemberApi vipRepository;

    @Inject
    AccountManagePresenter(MvpView mvpView) {
        super(mvpView);
    }

    //退出登录
    @Override
    public void logout() {
        // Only a successful logout reaches the view, via onLogoutSuccess.
        accountRepository.logoutAccount().compose(SchedulerConfig.applySchedulers()).subscribe(new ErrorHandlingSubscriber<AccountLogoutResponse>() {
            @Override
            public void doNext(@NonNull AccountLogoutResponse o) {
                getView().onLogoutSuccess();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Handing the subscription to BasePresenter lets it keep the request alongside the
                // others it holds.
                AccountManagePresenter.this.addDisposable(d);
            }
        });
    }

    //解绑微信
    @Override
    public void unbindWechat() {
        accountRepository.unbindAccount().compose(SchedulerConfig.applySchedulers()).subscribe(new ErrorHandlingSubscriber<AccountUnbindResponse>() {
            @Override
            public void doNext(@NonNull AccountUnbindResponse accountUnbindResponse) {
                getView().onRetry();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                AccountManagePresenter.this.addDisposable(d);
            }
        });
    }

    //绑定微信
    @Override
    public void bindWechat() {
        // Only observeOn is applied here, so doNext runs on the main scheduler while the subscribe
        // thread is whatever bindAccount itself uses, unlike the other requests that use
        // applySchedulers.
        accountRepository.bindAccount().observeOn(RxCompatTransformers.mainScheduler()).subscribe(new ErrorHandlingSubscriber<AccountBindResponse>() {
            @Override
            public void doNext(@android.support.annotation.NonNull AccountBindResponse response) {
                // The QR code URL from the response data is what BindQrcodeDialog shows on first
                // creation.
                getView().showBindQrcode(response.getData().getUrl());
            }

            @Override
            public void onSubscribe(@android.support.annotation.NonNull Disposable d) {
                AccountManagePresenter.this.addDisposable(d);
            }
        });

    }

    //获取用户账号信息
    @Override
    public void loadUserInfo() {
        // Success here only continues with the VIP level; that later step (success or failure) is
        // what refreshes the view.
        userRepository.getAccountInfo(false).compose(SchedulerConfig.applySchedulers()).subscribe(new ErrorHandlingSubscriber<AccountEntity>() {
            @Override
            public void doNext(@android.support.annotation.NonNull AccountEntity accountEntity) {
                loadVipLevel();
            }

            @Override
            public void onSubscribe(@android.support.annotation.NonNull Disposable d) {
                AccountManagePresenter.this.addDisposable(d);
            }
        });
    }


    //获取用户会员信息
    private void loadVipLevel() {
        // On the hotel channel no VIP request is made, so the view is refreshed straight away.
        if (HotelChecker.isHotelChannel()) {
            // No VIP request is made on this channel, so the account step's success leads straight
            // to a view refresh.
            getView().refreshUserInfo();
            return;
        }
        vipRepository.getVipLevelInfo().compose(SchedulerConfig.applySchedulers()).subscribe(new ErrorHandlingSubscriber<VipLevelInfoEntity>() {
            @Override
            public void doNext(@android.support.annotation.NonNull VipLevelInfoEntity vipLevelInfoEntity) {
                getView().refreshUserInfo();
            }

            @Override
            public void onError(RxCompatException e) {
                // A failed level request still refreshes the view with the account loaded earlier.
                super.onError(e);
                getView().refreshUserInfo();
            }

            @Override
            public void onSubscribe(@android.support.annotation.NonNull Disposable d) {
                AccountManagePresenter.this.addDisposable(d);
            }
        });
    }

    //退出家庭
    @Override
    public void exitFamily() {
        accountRepository.exitFamily().compose(SchedulerConfig.applySchedulers()).subscribe(new ErrorHandlingSubscriber<FamilyExitResponse>() {
            @Override
            public void doNext(@android.support.annotation.NonNull FamilyExitResponse familyExitResponse) {
                // The reload is started first, and the view then resets its family views at once;
                // refreshUserInfo rebuilds them when the reload ends.
                loadUserInfo();
                getView().onFamilyExited();
            }

            @Override
            public void onSubscribe(@android.support.annotation.NonNull Disposable d) {
                AccountManagePresenter.this.addDisposable(d);
            }
        });
    }

    //获取游客信息
    @Override
    public void loadGuestInfo() {
        userRepository.getGuestInfo().compose(SchedulerConfig.applySchedulers()).subscribe(new ErrorHandlingSubscriber<GuestInfo>() {
            @Override
            public void doNext(@android.support.annotation.NonNull GuestInfo o) {
                // Reached only after a successful logout and guest info fetch; the view then
                // closes itself.
                getView().onSignOut();
            }

            @Override
            public void onSubscribe(@android.support.annotation.NonNull Disposable d) {
                AccountManagePresenter.this.addDisposable(d);
            }
        });
    }

}
