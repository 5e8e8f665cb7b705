/*
 * Supplies an AccountFragment's accountPresenter field from a single AccountPresenter provider,
 * through either injectMembers or the static injectPresenter helper. The provider is captured at
 * construction, and each injection asks it for a presenter at that moment, so the fragment holds
 * whatever instance the provider's binding gives.
 */
package com.dalsaria.cinema.ui.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragmentMembersInjector implements MembersInjector<AccountFragment> {
    private final Provider<AccountPresenter> presenterProvider;

    public AccountFragmentMembersInjector(Provider<AccountPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AccountFragment> create(Provider<AccountPresenter> presenterProvider) {
        return new AccountFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AccountFragment instance) {
        // A null fragment is refused with NullPointerException before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.accountPresenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(AccountFragment instance, Provider<AccountPresenter> presenterProvider) {
        instance.accountPresenter = presenterProvider.get();
    }
}
