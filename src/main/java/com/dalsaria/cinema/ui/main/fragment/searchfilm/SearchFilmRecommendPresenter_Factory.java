/*
 * Builds a new search-recommend presenter on each get() call. The MvpView from baseProvider goes
 * to the constructor, and the membersInjector then fills the remaining fields before the presenter
 * is returned.
 */
package com.dalsaria.cinema.ui.main.fragment.searchfilm;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class SearchFilmRecommendPresenter_Factory implements Factory<SearchFilmRecommendPresenter> {
    private final MembersInjector<SearchFilmRecommendPresenter> membersInjector;
    private final Provider<MvpView> baseProvider;

    public SearchFilmRecommendPresenter_Factory(MembersInjector<SearchFilmRecommendPresenter> membersInjector, Provider<MvpView> baseProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert baseProvider != null;
        this.baseProvider = baseProvider;
    }

    @Override
    public SearchFilmRecommendPresenter get() {
        // Each call asks baseProvider for a view and makes a fresh presenter, so the factory holds
        // no instance of its own.
        SearchFilmRecommendPresenter instance = new SearchFilmRecommendPresenter(baseProvider.get());
        // Fields are injected after construction, so the constructor must not depend on
        // recommendUseCase or searchUseCase.
        return MembersInjectors.injectMembers(membersInjector, instance);
    }

    /**
     * Static entry point that wraps the two providers without calling them.
     */
    public static Factory<SearchFilmRecommendPresenter> create(MembersInjector<SearchFilmRecommendPresenter> membersInjector, Provider<MvpView> baseProvider) {
        return new SearchFilmRecommendPresenter_Factory(membersInjector, baseProvider);
    }
}
