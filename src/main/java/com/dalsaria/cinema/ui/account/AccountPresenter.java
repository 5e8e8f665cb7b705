/*
 * Loads membership and account data for the account screen and passes each result to the view.
 * Each public method subscribes to one request from the injected MemberApi or LoginApi and moves
 * delivery with observeOn to the scheduler from SchedulerConfig.mainThread or
 * RxCompatTransformers.mainScheduler. It registers the subscription through addDisposable and
 * hands the result to a view callback. The fields are package-visible because a members injector
 * assigns them after the constructor runs, so none of the request methods may be called before
 * injection has finished.
 */
package com.dalsaria.cinema.ui.account;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MemberApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipLevelInfoEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SetSignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SignInResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter{

    /**
     * Serves loadVipLevel, setSignIn and signIn.
     */
    @Inject
    MemberApi watchListService;

    /**
     * Used only by loadAccount.
     */
    @Inject
    LoginApi accountService;

    /**
     * Passes the plain MvpView to BasePresenter; getView later returns it in a form that accepts
     * the AccountContract.View callbacks.
     */
    @Inject
    AccountPresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadVipLevel() {
        // observeOn moves only the delivery of results; where the request itself runs is left to
        // getVipLevelInfo. onError is not overridden here, so failures go to
        // ErrorHandlingSubscriber's own handling and the view gets no showError call.
        watchListService.getVipLevelInfo()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<VipLevelInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        AccountPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(VipLevelInfoEntity vipLevelInfoEntity) {
                        handleVipLevel(vipLevelInfoEntity);
                    }

                    public void handleVipLevel(VipLevelInfoEntity vipLevelInfoEntity) {
                        getView().showVipLevel(vipLevelInfoEntity);
                    }

                });

    }

    @Override
    public void loadAccount(int isToast) {
        accountService.getAccountInfo(true)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<AccountEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        AccountPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(AccountEntity accountEntity) {
                        handleAccount(accountEntity);
                    }

                    // The AccountEntity is not passed on; onAccountLoaded carries no data, so the
                    // view only learns that the request completed.
                    public void handleAccount(AccountEntity accountEntity) {
                        getView().onAccountLoaded();
                    }

                });
    }

    @Override
    public void setSignIn() {
        watchListService.requestSetSignIn()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<WatchListV2SetSignInResponse>() {
                    @Override
                    public void doNext(WatchListV2SetSignInResponse response) {
                        handleSetSignIn(response);
                    }

                    // Only this request overrides onError: the failure is turned into text with
                    // toString and sent to showError instead of going to the subscriber's
                    // inherited handling.
                    @Override
                    public void onError(RxCompatException e) {
                        getView().showError(e.toString());
                    }

                    public void handleSetSignIn(WatchListV2SetSignInResponse response) {
                        getView().showSetSignIn(response);
                    }

                    // The disposable is handed to addDisposable, so this request is registered
                    // with the presenter's own disposal.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        AccountPresenter.this.addDisposable(disposable);
                    }

                });
    }

    @Override
    public void signIn() {
        // As in loadVipLevel, errors are left to ErrorHandlingSubscriber, so a failed sign-in
        // leads to no view callback from this class.
        watchListService.requestSignIn()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<WatchListV2SignInResponse>() {
                    @Override
                    public void doNext(WatchListV2SignInResponse response) {
                        handleSignIn(response);
                    }

                    public void handleSignIn(WatchListV2SignInResponse response) {
                        getView().showSignIn(response);
                    }

                    // As in setSignIn, the disposable is kept through addDisposable.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        AccountPresenter.this.addDisposable(disposable);
                    }

                });
    }
}
