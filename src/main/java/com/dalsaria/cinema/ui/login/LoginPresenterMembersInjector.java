/*
 * Fills LoginPresenter's two repository fields, each from its own Provider. injectMembers sets
 * both and throws NullPointerException for a null presenter. When passed to LoginPresenterFactory
 * as its membersInjector, it runs right after the constructor, so the fields stay null until it
 * completes. The static injectAccountRepository and injectParentControlRepository helpers each set
 * one field and skip the null check.
 */
package com.dalsaria.cinema.ui.login;

import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.ParentControlApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
    private final Provider<LoginApi> accountRepositoryProvider;
    private final Provider<ParentControlApi> parentControlRepositoryProvider;

    public LoginPresenterMembersInjector(Provider<LoginApi> accountRepositoryProvider, Provider<ParentControlApi> parentControlRepositoryProvider) {
        assert accountRepositoryProvider != null;
        this.accountRepositoryProvider = accountRepositoryProvider;
        assert parentControlRepositoryProvider != null;
        this.parentControlRepositoryProvider = parentControlRepositoryProvider;
    }

    public static MembersInjector<LoginPresenter> create(Provider<LoginApi> accountRepositoryProvider, Provider<ParentControlApi> parentControlRepositoryProvider) {
        return new LoginPresenterMembersInjector(accountRepositoryProvider, parentControlRepositoryProvider);
    }

    @Override
    public void injectMembers(LoginPresenter instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each get call may yield a new repository or a shared one, depending on the provider;
            // the fields are set in this order with no check that either result is non-null.
            instance.accountRepository = this.accountRepositoryProvider.get();
            instance.parentControlRepository = this.parentControlRepositoryProvider.get();
        }
    }

    public static void injectAccountRepository(LoginPresenter instance, Provider<LoginApi> accountRepositoryProvider) {
        instance.accountRepository = accountRepositoryProvider.get();
    }

    public static void injectParentControlRepository(LoginPresenter instance, Provider<ParentControlApi> parentControlRepositoryProvider) {
        instance.parentControlRepository = parentControlRepositoryProvider.get();
    }
}
