package com.dalsaria.cinema.ui.followlist;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector that sets FollowWatchListActivity.presenter.
 */
public final class FollowWatchListActivity_MembersInjector implements MembersInjector<FollowWatchListActivity> {
    private final Provider<FollowWatchListPresenter> presenterProvider;

    public FollowWatchListActivity_MembersInjector(Provider<FollowWatchListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FollowWatchListActivity> create(Provider<FollowWatchListPresenter> presenterProvider) {
        return new FollowWatchListActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FollowWatchListActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
