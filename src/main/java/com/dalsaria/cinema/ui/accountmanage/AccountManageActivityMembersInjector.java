/*
 * Dagger members injector for AccountManageActivity. It sets the activity's presenter field from a
 * Provider, and each call gets a presenter from that provider. injectMembers rejects a null
 * activity, while the static injectPresenter assigns without checking.
 */
package com.dalsaria.cinema.ui.accountmanage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountManageActivityMembersInjector implements MembersInjector<AccountManageActivity> {
    /**
     * Set to true in the static block, so the constructor's AssertionError branch does not run and
     * the provider is stored as given.
     */
    private static final boolean $assertionsOff;
    private final Provider<AccountManagePresenter> presenterProvider;

    static {
        $assertionsOff = true;
    }

    public AccountManageActivityMembersInjector(Provider<AccountManagePresenter> presenterProvider) {
        if (!$assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AccountManageActivity> create(Provider<AccountManagePresenter> presenterProvider) {
        return new AccountManageActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AccountManageActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // This is the assignment that getComponent().inject(this) in the activity's onCreate
            // relies on.
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(AccountManageActivity instance, Provider<AccountManagePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
