/*
 * Fills the three repository fields of an AccountManagePresenter from Dagger providers. The
 * constructor keeps one Provider per field and create is a static factory for it. injectMembers
 * pulls a value from each provider and assigns it straight to the presenter's package-visible
 * fields, so the presenter must not read them before injection has run. The three static inject
 * methods each set one field from a provider passed in, without the null check on the presenter.
 */
package com.dalsaria.cinema.ui.accountmanage;

import com.dalsaria.cinema.provider.bll.repository.AccountSessionApi;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MemberApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountManagePresenter_MembersInjector implements MembersInjector<AccountManagePresenter> {

    private final Provider<AccountSessionApi> accountProvider;
    private final Provider<LoginApi> memberProvider;
    private final Provider<MemberApi> bindProvider;

    public AccountManagePresenter_MembersInjector(Provider<AccountSessionApi> accountProvider, Provider<LoginApi> memberProvider,Provider<MemberApi> bindProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later, at get().
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert memberProvider != null;
        this.memberProvider = memberProvider;
        assert bindProvider != null;
        this.bindProvider = bindProvider;
    }

    public static MembersInjector<AccountManagePresenter> create(Provider<AccountSessionApi> accountProvider, Provider<LoginApi> memberProvider,Provider<MemberApi> bindProvider) {
        return new AccountManagePresenter_MembersInjector(accountProvider, memberProvider, bindProvider);
    }

    @Override
    public void injectMembers(AccountManagePresenter instance) {
        // A null presenter fails here with a clear message instead of at the first field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether two presenters share a repository depends
        // on the provider's scope.
        instance.accountRepository = accountProvider.get();
        instance.userRepository = memberProvider.get();
        instance.vipRepository = bindProvider.get();
    }

    public static void injectAccountProvider(AccountManagePresenter instance, Provider<AccountSessionApi> accountProvider) {
        instance.accountRepository = accountProvider.get();
    }

    public static void injectMemberProvider(AccountManagePresenter instance, Provider<LoginApi> memberProvider) {
        instance.userRepository = memberProvider.get();
    }

    public static void injectBindProvider(AccountManagePresenter instance, Provider<MemberApi> bindProvider) {
        instance.vipRepository = bindProvider.get();
    }
}
