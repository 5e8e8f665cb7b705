/*
 * Fills the two use-case fields of an already built search-recommend presenter from providers.
 * injectMembers sets both fields together. The two static helpers each set one field from a given
 * provider, and they have no null check on the instance.
 */
package com.dalsaria.cinema.ui.main.fragment.searchfilm;

import com.dalsaria.cinema.provider.bll.repository.SearchApi;
import com.dalsaria.cinema.provider.bll.repository.SearchApi2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFilmRecommendPresenter_MembersInjector implements MembersInjector<SearchFilmRecommendPresenter> {
    private final Provider<SearchApi2> filmUseCaseProvider;
    private final Provider<SearchApi> searchTagUseCaseProvider;

    /**
     * Providers are only stored here; nothing is fetched until injection.
     */
    public SearchFilmRecommendPresenter_MembersInjector(Provider<SearchApi2> filmUseCaseProvider, Provider<SearchApi> searchTagUseCaseProvider) {
        assert filmUseCaseProvider != null;
        this.filmUseCaseProvider = filmUseCaseProvider;
        assert searchTagUseCaseProvider != null;
        this.searchTagUseCaseProvider = searchTagUseCaseProvider;
    }

    public static MembersInjector<SearchFilmRecommendPresenter> create(Provider<SearchApi2> filmUseCaseProvider, Provider<SearchApi> searchTagUseCaseProvider) {
        return new SearchFilmRecommendPresenter_MembersInjector(filmUseCaseProvider, searchTagUseCaseProvider);
    }


    @Override
    public void injectMembers(SearchFilmRecommendPresenter instance) {
        // Passing a null presenter fails at once with a NullPointerException instead of failing at
        // the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // filmUseCaseProvider feeds recommendUseCase and searchTagUseCaseProvider feeds
        // searchUseCase, so each provider is asked once per injection.
        instance.recommendUseCase = filmUseCaseProvider.get();
        instance.searchUseCase = searchTagUseCaseProvider.get();
    }

    /**
     * Same as the first assignment in injectMembers, for one field only.
     */
    public static void injectFilmUseCase(SearchFilmRecommendPresenter instance, Provider<SearchApi2> filmUseCaseProvider) {
        instance.recommendUseCase = filmUseCaseProvider.get();
    }

    /**
     * Same as the second assignment in injectMembers, for one field only.
     */
    public static void injectSearchTagUseCase(SearchFilmRecommendPresenter instance, Provider<SearchApi> searchTagUseCaseProvider) {
        instance.searchUseCase = searchTagUseCaseProvider.get();
    }

}
