/*
 * Sets the fragment's presenter field from a Provider, fetching a fresh value from the provider on
 * each call. injectMembers rejects a null fragment with a NullPointerException, while the static
 * injectPresenter assigns the field directly without that check.
 */
package com.dalsaria.cinema.ui.main.fragment.searchfilm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFilmFragment_MembersInjector implements MembersInjector<SearchFilmFragment> {
    private final Provider<SearchFilmRecommendPresenter> presenterProvider;

    public SearchFilmFragment_MembersInjector(Provider<SearchFilmRecommendPresenter> provider) {
        assert provider != null;
        this.presenterProvider = provider;
    }

    public static MembersInjector<SearchFilmFragment> create(Provider<SearchFilmRecommendPresenter> presenterProvider) {
        return new SearchFilmFragment_MembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(SearchFilmFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(SearchFilmFragment instance, Provider<SearchFilmRecommendPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

}
