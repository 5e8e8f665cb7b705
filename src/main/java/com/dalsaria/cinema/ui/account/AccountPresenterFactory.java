/*
 * Creates a new AccountPresenter each time get is called. createInstance passes the MvpView from
 * the view provider to the constructor, lets the members injector set the MemberApi and LoginApi
 * fields, and returns that same object. Nothing is cached, so two get calls give two separate
 * presenters, each with its own view lookup.
 */
package com.dalsaria.cinema.ui.account;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AccountPresenterFactory implements Factory<AccountPresenter> {
    private final MembersInjector<AccountPresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    public AccountPresenterFactory(MembersInjector<AccountPresenter> membersInjector, Provider<MvpView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public AccountPresenter createInstance() {
        return MembersInjectors.injectMembers(membersInjector, new AccountPresenter(viewProvider.get()));
    }

    public static Factory<AccountPresenter> create(MembersInjector<AccountPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new AccountPresenterFactory(membersInjector, viewProvider);
    }

    @Override
    public AccountPresenter get() {
        return createInstance();
    }

}
