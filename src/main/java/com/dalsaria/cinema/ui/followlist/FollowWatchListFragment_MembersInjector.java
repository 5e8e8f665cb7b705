/*
 * Fills FollowWatchListFragment's presenter field from a Provider. injectMembers rejects a null
 * fragment with a NullPointerException. The static injectPresenter sets the same field without
 * that check.
 */
package com.dalsaria.cinema.ui.followlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowWatchListFragment_MembersInjector implements MembersInjector<FollowWatchListFragment> {
    private static final boolean assertionsDisabled = true;
    private final Provider<FollowWatchListPresenter> presenterProvider;

    public FollowWatchListFragment_MembersInjector(Provider<FollowWatchListPresenter> presenterProvider) {
        // With assertionsDisabled set to true, this null check never runs.
        if (!assertionsDisabled && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FollowWatchListFragment> create(Provider<FollowWatchListPresenter> presenterProvider) {
        return new FollowWatchListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FollowWatchListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call gets a fresh value from the provider. Whether that is the same instance
            // depends on the provider's binding.
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(FollowWatchListFragment instance, Provider<FollowWatchListPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
