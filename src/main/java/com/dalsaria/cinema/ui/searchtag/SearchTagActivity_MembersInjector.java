/*
 * Fills the presenter field of a SearchTagActivity from a Provider of SearchTagPresenter. The
 * value is pulled from the provider at each injection, not when the injector is created. The field
 * must stay non-private and in this package for the direct assignment to compile.
 */
package com.dalsaria.cinema.ui.searchtag;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTagActivity_MembersInjector implements MembersInjector<SearchTagActivity> {
    private final Provider<SearchTagPresenter> presenterProvider;

    public SearchTagActivity_MembersInjector(Provider<SearchTagPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SearchTagActivity> create(Provider<SearchTagPresenter> presenterProvider) {
        return new SearchTagActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SearchTagActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Unlike injectMembers, this static form does not check instance for null, so a null instance
     * fails on the field write instead.
     */
    public static void injectPresenter(SearchTagActivity instance, Provider<SearchTagPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
