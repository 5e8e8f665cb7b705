/*
 * Assigns SearchPresenter's searchRepository field from a Provider of SearchApi. injectMembers
 * rejects a null presenter and takes a value from the provider on each call. The static helper
 * does the same write without the null check. SearchPresenter_Factory uses this injector after
 * constructing a presenter.
 */
package com.dalsaria.cinema.ui.search;

import com.dalsaria.cinema.provider.bll.repository.SearchApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
    private final Provider<SearchApi> searchRepositoryProvider;

    public SearchPresenter_MembersInjector(Provider<SearchApi> searchRepositoryProvider) {
        assert searchRepositoryProvider != null;
        this.searchRepositoryProvider = searchRepositoryProvider;
    }

    public static MembersInjector<SearchPresenter> create(Provider<SearchApi> searchRepositoryProvider) {
        return new SearchPresenter_MembersInjector(searchRepositoryProvider);
    }

    @Override
    public void injectMembers(SearchPresenter searchPresenter) {
        if (searchPresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Whether each call gets the same SearchApi or a new one depends on the provider
            // passed in, not on this class.
            searchPresenter.searchRepository = this.searchRepositoryProvider.get();
        }
    }

    /**
     * A null instance here fails with a plain NullPointerException on the field write.
     */
    public static void injectSearchRepository(SearchPresenter instance, Provider<SearchApi> searchRepositoryProvider) {
        instance.searchRepository = searchRepositoryProvider.get();
    }
}
