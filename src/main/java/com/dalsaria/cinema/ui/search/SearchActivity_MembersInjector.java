/*
 * Assigns a SearchPresenter to SearchActivity's presenter field from a Provider. injectMembers
 * rejects a null activity and then takes a fresh value from the provider on each call. The static
 * injectPresenter does the same field write with a provider the caller supplies.
 */
package com.dalsaria.cinema.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
    private final Provider<SearchPresenter> presenterProvider;

    public SearchActivity_MembersInjector(Provider<SearchPresenter> presenterProvider) {
        // The assert only runs when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SearchActivity> create(Provider<SearchPresenter> presenterProvider) {
        return new SearchActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SearchActivity searchActivity) {
        if (searchActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            searchActivity.presenter = this.presenterProvider.get();
        }
    }

    /**
     * There is no null check here, so a null instance fails with a plain NullPointerException on
     * the field write rather than the descriptive message above.
     */
    public static void injectPresenter(SearchActivity instance, Provider<SearchPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
