/*
 * Dagger factory for AccountManagePresenter. Each get builds a new presenter with the MvpView from
 * the provider, then runs the members injector to fill its @Inject repository fields.
 */
package com.dalsaria.cinema.ui.accountmanage;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AccountManagePresenterFactory
        implements Factory<AccountManagePresenter> {

    /**
     * Set to true, so the constructor's null checks do not throw.
     */
    private static final boolean $assertionsOff;
    private final MembersInjector<AccountManagePresenter> membersInjector;
    private final Provider<MvpView> mvpProvider;

    static {
        $assertionsOff = true;
    }

    @Override
    public AccountManagePresenter get() {
        return newInstance();
    }

    public AccountManagePresenterFactory(
            MembersInjector<AccountManagePresenter> membersInjector,
            Provider<MvpView> mvpProvider) {
        if (!$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!$assertionsOff && mvpProvider == null) {
            throw new AssertionError();
        }
        this.mvpProvider = mvpProvider;
    }

    public AccountManagePresenter newInstance() {
        // The constructor runs before field injection, so the repositories are still null inside
        // the presenter's constructor and are set only when injectMembers returns.
        return MembersInjectors.injectMembers(
                membersInjector, new AccountManagePresenter(mvpProvider.get()));
    }

    public static Factory<AccountManagePresenter> create(
            MembersInjector<AccountManagePresenter> membersInjector,
            Provider<MvpView> mvpProvider) {
        return new AccountManagePresenterFactory(membersInjector, mvpProvider);
    }
}
