/*
 * Dagger members injector that sets AllCommentsPresenter's comment repository field from its
 * provider. The factory calls injectMembers after construction, which is why the field is not yet
 * set inside the constructor. injectMembers throws NullPointerException on a null presenter, while
 * the static injectRepository skips that check.
 */
package com.dalsaria.cinema.ui.watchlistdetail;

import com.dalsaria.cinema.provider.bll.repository.WatchlistCommentApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllCommentsPresenter_MembersInjector implements MembersInjector<AllCommentsPresenter> {
    private final Provider<WatchlistCommentApi> repositoryProvider;

    public AllCommentsPresenter_MembersInjector(Provider<WatchlistCommentApi> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<AllCommentsPresenter> create(Provider<WatchlistCommentApi> repositoryProvider) {
        return new AllCommentsPresenter_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(AllCommentsPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.commentRepository = repositoryProvider.get();
        }
    }

    public static void injectRepository(AllCommentsPresenter instance, Provider<WatchlistCommentApi> repositoryProvider) {
        instance.commentRepository = repositoryProvider.get();
    }
}
