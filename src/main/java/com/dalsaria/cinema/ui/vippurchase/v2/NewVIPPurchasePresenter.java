/*
 * Backs the VIP purchase screen by fetching data from three repositories and handing each result
 * to one View callback. Each public method subscribes to one request and registers the
 * subscription with addDisposable. Responses pass through applySchedulers or
 * observeOn(mainScheduler) before the view is touched. Calls chain one way: checkLoginState calls
 * refreshAccountInfo(1) when a token is present, and each account refresh that delivers a result
 * then calls loadVipLevelInfo. The repository fields must be set by injection before any method
 * runs.
 */
package com.dalsaria.cinema.ui.vippurchase.v2;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MemberApi;
import com.dalsaria.cinema.provider.bll.repository.VipPurchaseApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.UrlEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipLevelInfoEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.CheckLoginResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseActiveCodeResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseAdResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseResponse;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class NewVIPPurchasePresenter extends BasePresenter<NewVIPPurchaseContract.View> implements NewVIPPurchaseContract.Presenter {
    /**
     * Set by field injection after the constructor returns, so it is still null inside the
     * constructor.
     */
    @Inject
    VipPurchaseApi vipPurchaseRepository;

    @Inject
    LoginApi accountRepository;

    @Inject
    MemberApi vipLevelRepository;

    /**
     * The view goes to BasePresenter; NewVIPPurchasePresenter_Factory calls this and then fills
     * the repository fields.
     */
    @Inject
    NewVIPPurchasePresenter(MvpView mvpView) {
        super(mvpView);
    }

    @Override
    public void loadVipPurchaseInfo(int type) {
        // The subscription is handed to the presenter through addDisposable. A response with
        // null data leaves the view untouched, and errors get only the default handling, so the
        // view gets no callback in either case.
        vipPurchaseRepository.requestVipPurchase(type)
                .compose(SchedulerConfig.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<VIPPurchaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        NewVIPPurchasePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(VIPPurchaseResponse vipPurchaseResponse) {
                        if (vipPurchaseResponse.getData() != null) {
                            getView().showVipPurchase(vipPurchaseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(RxCompatException exception) {
                        super.onError(exception);
                    }
                });
    }

    @Override
    public void loadVipPurchaseInfoByType(int type, int vipType) {
        vipPurchaseRepository.requestVipPurchaseByType(type, vipType)
                .compose(SchedulerConfig.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<VIPPurchaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        NewVIPPurchasePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(VIPPurchaseResponse vipPurchaseResponse) {
                        if (vipPurchaseResponse.getData() != null) {
                            getView().showVipPurchase(vipPurchaseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(RxCompatException exception) {
                        super.onError(exception);
                    }
                });
    }

    @Override
    public void openPurchaseWebPage() {
        // Asks for the URL stored under the "login" key; a null entity, an empty URL and any error
        // all end in showLoadError instead of opening a page.
        accountRepository.getUrlEntity("login")
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<UrlEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        NewVIPPurchasePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(UrlEntity urlEntity) {
                        if (urlEntity == null || FormatUtil.isEmpty(urlEntity.getUrl())) {
                            getView().showLoadError();
                        } else {
                            getView().showPurchaseWebPage(urlEntity.getUrl());
                        }
                    }

                    @Override
                    public void onError(RxCompatException exception) {
                        super.onError(exception);
                        // Runs after the default handling, so the view hears of the failure as
                        // well.
                        getView().showLoadError();
                    }
                });
    }

    @Override
    public void checkLoginState() {
        // There is no onError override here, so a failed check reaches only the default
        // handler and the view is not told.
        accountRepository.getLoginCheck()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<CheckLoginResponse.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        NewVIPPurchasePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(CheckLoginResponse.DataBean data) {
                        // A missing data object or an empty token ends the flow silently; only a
                        // non-empty token starts the refresh.
                        if (data != null && !FormatUtil.isEmpty(data.getToken())) {
                            // 已登录，刷新账号信息
                            refreshAccountInfo(1);
                        }
                    }
                });
    }

    @Override
    public void refreshAccountInfo(final int type) {
        // The true argument is passed to getAccountInfo unchanged; type is final so the anonymous
        // subscriber can read it when the result arrives.
        accountRepository.getAccountInfo(true)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<AccountEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        NewVIPPurchasePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(AccountEntity accountEntity) {
                        // Example: the call from checkLoginState passes 1, which takes the first
                        // branch and calls showLoginRequired; only type 2 hands the entity to
                        // showAccountInfo, and any other value shows nothing.
                        switch (type) {
                            case 1:
                            case 3:
                                getView().showLoginRequired();
                                break;
                            case 2:
                                getView().showAccountInfo(accountEntity);
                                break;
                            default:
                                break;
                        }

                        // Runs for every type, including unmatched ones, so each successful
                        // refresh is followed by a VIP level load; an error skips it.
                        loadVipLevelInfo();
                    }
                });
    }

    @Override
    public void activateVipCode(String code) {
        vipPurchaseRepository.requestActivateCode(code)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<VIPPurchaseActiveCodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        NewVIPPurchasePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(VIPPurchaseActiveCodeResponse vipPurchaseActiveResponse) {
                        // An is_success of 1 counts as success and any other value as failure; the
                        // message is passed on either way.
                        getView().showActivateResult(vipPurchaseActiveResponse.getData().getIs_success() == 1, vipPurchaseActiveResponse.getData().getMessage());
                    }

                    @Override
                    public void onError(RxCompatException exception) {
                        super.onError(exception);
                        // Failure comes through the same callback as success, with false and the
                        // exception's message, so the view handles both outcomes in one place.
                        getView().showActivateResult(false, exception.getMessage());
                    }
                });
    }

    @Override
    public void loadVipPurchaseAd() {
        vipPurchaseRepository.requestVipPurchaseAd()
                .compose(SchedulerConfig.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<VIPPurchaseAdResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        NewVIPPurchasePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(VIPPurchaseAdResponse vipPurchaseAdResponse) {
                        // getData is passed on unchecked, and on error the view gets null instead,
                        // so showVipPurchaseAd must accept null.
                        getView().showVipPurchaseAd(vipPurchaseAdResponse.getData());
                    }

                    @Override
                    public void onError(RxCompatException exception) {
                        super.onError(exception);
                        getView().showVipPurchaseAd(null);
                    }
                });
    }

    @Override
    public void loadVipLevelInfo() {
        // On the hotel channel no request is made and the view gets no level info; this also ends
        // the chain that refreshAccountInfo started.
        if (HotelChecker.isHotelChannel()) {
            return;
        }

        vipLevelRepository.getVipLevelInfo()
                .compose(SchedulerConfig.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<VipLevelInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        NewVIPPurchasePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(VipLevelInfoEntity vipLevelInfoEntity) {
                        // There is no onError override, so a failed level request leaves the view
                        // without any callback.
                        getView().showVipLevelInfo(vipLevelInfoEntity);
                    }
                });
    }
}
