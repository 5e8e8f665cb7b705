/*
 * Dagger members injector that sets the fragment's presenter and loginPresenter fields from two
 * providers, calling each provider's get() once per injection. injectMembers fills both fields and
 * rejects a null fragment. The static helpers fill one field each for callers that hold a single
 * provider.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2;

import com.dalsaria.cinema.ui.login.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchListV2FragmentMembersInjector implements MembersInjector<WatchListV2Fragment> {
    private final Provider<WatchListV2Presenter> presenterProvider;
    private final Provider<LoginPresenter> loginPresenterProvider;

    /**
     * Because this is true, the constructor's null checks never run. A null provider is stored as
     * given and fails with NullPointerException only when get() is called during injection.
     */
    private static final boolean assertionsOff = true;

    public WatchListV2FragmentMembersInjector(
            Provider<WatchListV2Presenter> presenterProvider,
            Provider<LoginPresenter> loginPresenterProvider
    ) {
        if (!assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
        if (!assertionsOff && loginPresenterProvider == null) {
            throw new AssertionError();
        }
        this.loginPresenterProvider = loginPresenterProvider;
    }

    public static MembersInjector<WatchListV2Fragment> create(
            Provider<WatchListV2Presenter> presenterProvider,
            Provider<LoginPresenter> loginPresenterProvider
    ) {
        return new WatchListV2FragmentMembersInjector(presenterProvider, loginPresenterProvider);
    }

    @Override
    public void injectMembers(WatchListV2Fragment instance) {
        // Checked before any field is touched, so a null fragment gets a NullPointerException with
        // this message instead of failing on the first assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.loginPresenter = loginPresenterProvider.get();
    }

    public static void injectPresenter(
            WatchListV2Fragment instance, Provider<WatchListV2Presenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectLoginPresenter(
            WatchListV2Fragment instance, Provider<LoginPresenter> loginPresenterProvider) {
        instance.loginPresenter = loginPresenterProvider.get();
    }
}
