/*
 * Runs the family screen's network calls and routes each result to the view on the main thread.
 * loadAccount fetches account info and, outside the hotel channel, chains a VIP level request
 * whose success or failure both end in showAccount. loadAddUrl fetches the add link for the QR
 * code, and unbindMember removes a member and then calls onUnbindSuccess. Every subscription
 * passes its Disposable to addDisposable, so the base presenter holds all of them.
 */
package com.dalsaria.cinema.ui.family;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.AccountSessionApi;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MemberApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.UrlEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipLevelInfoEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.family.FamilyUnbindResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FamilyManagePresenter extends BasePresenter<FamilyManageContract.ViewContract> implements FamilyManageContract.PresenterContract {
    @Inject
    LoginApi accountModel;
    @Inject
    AccountSessionApi familyModel;
    @Inject
    MemberApi vipModel;

    @Inject
    FamilyManagePresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadAccount() {
        // observeOn moves doNext onto the main thread, which it needs because it touches the view.
        this.accountModel.getAccountInfo(false).observeOn(SchedulerConfig.mainThread()).subscribe(new ErrorHandlingSubscriber<AccountEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable lets the base presenter track this request along with
                // the others.
                FamilyManagePresenter.this.addDisposable(d);
            }

            @Override
            public void doNext(final AccountEntity accountEntity) {
                // Off the hotel channel the account is not shown straight away; it waits for the VIP
                // level request to succeed or fail.
                checkVipLevel(accountEntity);
            }
        });
    }

    @Override
    public void unbindMember(long familyId) {
        this.familyModel.unbindFamily(familyId).observeOn(SchedulerConfig.mainThread()).subscribe(new ErrorHandlingSubscriber<FamilyUnbindResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                FamilyManagePresenter.this.addDisposable(d);
            }

            @Override
            public void doNext(FamilyUnbindResponse entity) {
                // Only success reaches onUnbindSuccess. Errors go to ErrorHandlingSubscriber, and the
                // dialog stays open.
                FamilyManagePresenter.this.getView().onUnbindSuccess();
            }
        });
    }

    @Override
    public void loadAddUrl() {
        // The add link is requested with the literal key add, and its url goes straight to the QR
        // header.
        this.accountModel.getUrlEntity("add").observeOn(SchedulerConfig.mainThread()).subscribe(new ErrorHandlingSubscriber<UrlEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                FamilyManagePresenter.this.addDisposable(d);
            }

            @Override
            public void doNext(UrlEntity urlEntity) {
                FamilyManagePresenter.this.getView().showQrcode(urlEntity.getUrl());
            }
        });
    }

    private void checkVipLevel(AccountEntity accountEntity) {
        // In hotel mode no VIP level is requested, so the account is shown straight away.
        if (HotelChecker.isHotelChannel()) {
            getView().showAccount(accountEntity);
            return;
        }
        // The VIP level result is not used. The request only decides when the account is shown.
        vipModel.getVipLevelInfo().observeOn(SchedulerConfig.mainThread()).subscribe(new ErrorHandlingSubscriber<VipLevelInfoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                FamilyManagePresenter.this.addDisposable(d);
            }

            @Override
            public void doNext(VipLevelInfoEntity vipLevelInfoEntity) {
                // accountEntity is captured from the enclosing call, so the view receives the
                // account that was loaded before the level request.
                FamilyManagePresenter.this.getView().showAccount(accountEntity);
            }

            @Override
            public void onError(RxCompatException e) {
                // A failed level request still shows the account loaded earlier.
                super.onError(e);
                FamilyManagePresenter.this.getView().showAccount(accountEntity);
            }
        });
    }
}
