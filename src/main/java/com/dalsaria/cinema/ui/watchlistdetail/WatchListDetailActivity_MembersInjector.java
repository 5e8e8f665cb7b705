/*
 * Dagger members injector that sets WatchListDetailActivity's presenter field from a
 * WatchlistDetailPresenter provider. injectMembers throws NullPointerException on a null activity,
 * while the static injectPresenter assigns directly with no check. The constructor's assert
 * rejects a null provider only when assertions are enabled.
 */
package com.dalsaria.cinema.ui.watchlistdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchListDetailActivity_MembersInjector implements MembersInjector<WatchListDetailActivity> {
    private final Provider<WatchlistDetailPresenter> presenterProvider;

    public WatchListDetailActivity_MembersInjector(Provider<WatchlistDetailPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WatchListDetailActivity> create(Provider<WatchlistDetailPresenter> presenterProvider) {
        return new WatchListDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WatchListDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(WatchListDetailActivity instance, Provider<WatchlistDetailPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
