package com.dalsaria.cinema.ui.moviedetail.commentlist;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MovieDetailCommentListActivity.presenter from the provider, a new presenter on every injection.
 */
public final class MovieDetailCommentListActivity_MembersInjector implements MembersInjector<MovieDetailCommentListActivity> {
    private final Provider<MovieDetailCommentPresenter> presenterProvider;

    public MovieDetailCommentListActivity_MembersInjector(Provider<MovieDetailCommentPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MovieDetailCommentListActivity> create(Provider<MovieDetailCommentPresenter> presenterProvider) {
        return new MovieDetailCommentListActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MovieDetailCommentListActivity instance) {
        instance.presenter = presenterProvider.get();
    }
}
