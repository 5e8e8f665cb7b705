/*
 * Dagger members injector that fills MyWatchlistPresenter's watchlistRepository field from a
 * WatchlistManageApi provider, either through injectMembers or through the static single-field
 * helper. injectMembers rejects a null presenter with a NullPointerException.
 */
package com.dalsaria.cinema.ui.mywatchlist;

import com.dalsaria.cinema.provider.bll.repository.WatchlistManageApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWatchlistPresenterMembersInjector implements MembersInjector<MyWatchlistPresenter> {
    private final Provider<WatchlistManageApi> userProvider;
    private static final boolean $assertionsOff;

    public static MembersInjector<MyWatchlistPresenter> create(Provider<WatchlistManageApi> userProvider) {
        return new MyWatchlistPresenterMembersInjector(userProvider);
    }

    @Override
    public void injectMembers(MyWatchlistPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.watchlistRepository = (WatchlistManageApi) this.userProvider.get();
        }
    }

    public static void injectWatchlistUseCase(MyWatchlistPresenter instance, Provider<WatchlistManageApi> userProvider) {
        instance.watchlistRepository = (WatchlistManageApi) userProvider.get();
    }

    static {
        $assertionsOff = true;
    }

    public MyWatchlistPresenterMembersInjector(Provider<WatchlistManageApi> userProvider) {
        // $assertionsOff is set true in the static block, so this check is skipped and a null
        // provider only shows up when get() is called.
        if (!$assertionsOff && userProvider == null) {
            throw new AssertionError();
        } else {
            this.userProvider = userProvider;
        }
    }
}
