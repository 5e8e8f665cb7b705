/*
 * Assigns an AccountPresenter's two service fields from Dagger providers: the MemberApi provider
 * fills watchListService and the LoginApi provider fills accountService. injectMembers sets both
 * fields, in that order, after a null check. The static helpers set one field each and do not
 * check the instance. The presenter's request methods read these fields, so injection must finish
 * before any of them runs.
 */
package com.dalsaria.cinema.ui.account;

import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MemberApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountPresenterMembersInjector implements MembersInjector<AccountPresenter> {
    private final Provider<MemberApi> accountServiceProvider;

    private final Provider<LoginApi> vipServiceProvider;

    public AccountPresenterMembersInjector(Provider<MemberApi> accountServiceProvider, Provider<LoginApi> vipServiceProvider) {
        assert accountServiceProvider != null;
        this.accountServiceProvider = accountServiceProvider;
        assert vipServiceProvider != null;
        this.vipServiceProvider = vipServiceProvider;
    }

    public static MembersInjector<AccountPresenter> create(Provider<MemberApi> accountServiceProvider, Provider<LoginApi> vipServiceProvider) {
        return new AccountPresenterMembersInjector(accountServiceProvider, vipServiceProvider);
    }

    @Override
    public void injectMembers(AccountPresenter instance) {
        // Rejecting null first means neither provider is asked for a service that no presenter
        // would receive.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.watchListService = this.accountServiceProvider.get();
            instance.accountService = this.vipServiceProvider.get();
        }
    }

    public static void injectWatchListService(AccountPresenter instance, Provider<MemberApi> accountServiceProvider) {
        instance.watchListService = accountServiceProvider.get();
    }

    public static void injectAccountService(AccountPresenter instance, Provider<LoginApi> vipServiceProvider) {
        instance.accountService = vipServiceProvider.get();
    }
}
