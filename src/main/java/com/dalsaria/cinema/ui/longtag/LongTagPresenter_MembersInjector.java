/*
 * Injects the FilmPlayBillApi repository into a LongTagPresenter's filmPlayBillRepository field,
 * taking a fresh value from the held Provider on each call; create only wraps the constructor, and
 * the static helper does the same assignment with a provider the caller supplies.
 */
package com.dalsaria.cinema.ui.longtag;

import com.dalsaria.cinema.provider.bll.repository.FilmPlayBillApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LongTagPresenter_MembersInjector
        implements MembersInjector<LongTagPresenter> {
    private static final boolean $assertionsDisabled = true;
    /**
     * Source of the repository; get() is called once per injectMembers call, not at construction.
     */
    private final Provider<FilmPlayBillApi> repositoryProvider;

    public LongTagPresenter_MembersInjector(Provider<FilmPlayBillApi> provider) {
        if (!(LongTagPresenter_MembersInjector.$assertionsDisabled ||
                (provider != null))) {
            throw new AssertionError();
        }
        this.repositoryProvider = provider;
    }

    public static MembersInjector<LongTagPresenter> create(Provider<FilmPlayBillApi> provider) {
        return new LongTagPresenter_MembersInjector(provider);
    }

    @Override
    public void injectMembers(LongTagPresenter longTagPresenter) {
        // A null presenter is rejected before the provider is touched.
        if (longTagPresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        longTagPresenter.filmPlayBillRepository = this.repositoryProvider.get();
    }

    public static void injectFilmPlayBillRepository(LongTagPresenter longTagPresenter, Provider<FilmPlayBillApi> provider) {
        longTagPresenter.filmPlayBillRepository = provider.get();
    }
}
