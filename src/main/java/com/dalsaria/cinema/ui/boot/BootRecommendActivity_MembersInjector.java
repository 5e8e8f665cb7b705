/*
 * Dagger members injector that fills BootRecommendActivity's package-visible presenter field from
 * a provider, fetching from it on each injection.
 */
package com.dalsaria.cinema.ui.boot;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootRecommendActivity_MembersInjector implements MembersInjector<BootRecommendActivity> {
    private final Provider<BootRecommendPresenter> presenterProvider;

    public BootRecommendActivity_MembersInjector(Provider<BootRecommendPresenter> presenterProvider) {
        // Java assertions run only when enabled; otherwise a null provider fails later, at
        // injection time.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BootRecommendActivity> create(Provider<BootRecommendPresenter> presenterProvider) {
        return new BootRecommendActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BootRecommendActivity instance) {
        // A null activity fails fast with a NullPointerException instead of reaching the field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(BootRecommendActivity instance, Provider<BootRecommendPresenter> presenterProvider) {
        // Static variant with no null check on the activity.
        instance.presenter = presenterProvider.get();
    }
}
