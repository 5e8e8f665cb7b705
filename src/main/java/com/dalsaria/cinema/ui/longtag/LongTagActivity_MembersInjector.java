/*
 * Fills LongTagActivity's presenter field from a Provider, as a Dagger MembersInjector.
 */
package com.dalsaria.cinema.ui.longtag;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LongTagActivity_MembersInjector implements MembersInjector<LongTagActivity> {
    private final Provider<LongTagPresenter> presenterProvider;

    public LongTagActivity_MembersInjector(Provider<LongTagPresenter> presenterProvider) {
        // The assert checks only when assertions are enabled in the running VM.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LongTagActivity> create(Provider<LongTagPresenter> presenterProvider) {
        return new LongTagActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LongTagActivity instance) {
        // A null activity is rejected with a NullPointerException carrying this message; the
        // static injectPresenter has no such check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider on each injection, so every activity receives whatever instance the
        // provider supplies.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(LongTagActivity instance, Provider<LongTagPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
