/*
 * Fills FollowWatchListPresenter's watchListService field from a Provider. The factory uses it
 * after constructing the presenter. injectMembers rejects a null instance, while the static
 * injectWatchListService sets the field directly without that check.
 */
package com.dalsaria.cinema.ui.followlist;

import com.dalsaria.cinema.provider.bll.repository.FollowWatchlistApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowWatchListPresenter_MembersInjector implements MembersInjector<FollowWatchListPresenter> {
    private static final boolean assertionsDisabled;
    private final Provider<FollowWatchlistApi> watchListServiceProvider;

    static {
        // Constant true, so the null check in the constructor never runs.
        assertionsDisabled = true;
    }

    public FollowWatchListPresenter_MembersInjector(
            Provider<FollowWatchlistApi> watchListServiceProvider) {
        if (!assertionsDisabled && watchListServiceProvider == null) {
            throw new AssertionError();
        } else {
            this.watchListServiceProvider = watchListServiceProvider;
        }
    }

    public static MembersInjector<FollowWatchListPresenter> create(
            Provider<FollowWatchlistApi> watchListServiceProvider) {
        return new FollowWatchListPresenter_MembersInjector(watchListServiceProvider);
    }

    @Override
    public void injectMembers(FollowWatchListPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Until this runs, watchListService is null and any load, cancel or clear call on the
            // presenter would fail.
            instance.watchListService = this.watchListServiceProvider.get();
        }
    }

    public static void injectWatchListService(
            FollowWatchListPresenter instance,
            Provider<FollowWatchlistApi> watchListServiceProvider) {
        instance.watchListService = watchListServiceProvider.get();
    }
}
