package com.dalsaria.cinema.ui.moviedetail;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MovieDetailActivity.presenter from the provider, a new presenter on every injection.
 */
public final class MovieDetailActivity_MembersInjector implements MembersInjector<MovieDetailActivity> {
    private final Provider<MovieDetailPresenter> presenterProvider;

    public MovieDetailActivity_MembersInjector(Provider<MovieDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MovieDetailActivity> create(Provider<MovieDetailPresenter> presenterProvider) {
        return new MovieDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MovieDetailActivity instance) {
        instance.presenter = presenterProvider.get();
    }
}
