/*
 * Assigns a SearchTagPresenter's SearchApi repository field from its provider, after the presenter
 * has been constructed. The provider is queried at every injection, not once when the injector is
 * built. A null instance is rejected with a NullPointerException before any field is touched.
 */
package com.dalsaria.cinema.ui.searchtag;

import com.dalsaria.cinema.provider.bll.repository.SearchApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTagPresenter_MembersInjector implements MembersInjector<SearchTagPresenter> {
    private final Provider<SearchApi> repositoryProvider;

    public SearchTagPresenter_MembersInjector(Provider<SearchApi> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<SearchTagPresenter> create(Provider<SearchApi> repositoryProvider) {
        return new SearchTagPresenter_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(SearchTagPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.get();
    }

    /**
     * Static form without the null check that injectMembers performs.
     */
    public static void injectRepository(SearchTagPresenter instance, Provider<SearchApi> repositoryProvider) {
        instance.repository = repositoryProvider.get();
    }
}
