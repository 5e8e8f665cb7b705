/*
 * Fills the searchApi field of an already constructed SelectFilmPresenter from a
 * Provider<SearchApi>.
 */
package com.dalsaria.cinema.ui.main.fragment.selectfilm.view;

import com.dalsaria.cinema.provider.bll.repository.SearchApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectFilmPresenterMembersInjector implements MembersInjector<SelectFilmPresenter> {
    private final Provider<SearchApi> serviceProvider;

    public SelectFilmPresenterMembersInjector(Provider<SearchApi> serviceProvider) {
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<SelectFilmPresenter> create(Provider<SearchApi> serviceProvider) {
        return new SelectFilmPresenterMembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(SelectFilmPresenter instance) {
        // A null instance fails fast with an explicit message instead of failing at the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is queried on every injection, so whether presenters share one
            // SearchApi depends on how that provider was bound.
            instance.searchApi = this.serviceProvider.get();
        }
    }

    /**
     * Performs the same assignment with a provider passed in by the caller and no explicit check,
     * so a null instance fails at the field write.
     */
    public static void injectMembers(SelectFilmPresenter instance, Provider<SearchApi> serviceProvider) {
        instance.searchApi = serviceProvider.get();
    }
}
