/*
 * Dagger members injector for MyCinemaActivity. It fills the activity's presenter field from a
 * provider, either on an instance through injectMembers or through the static injectPresenter.
 */
package com.dalsaria.cinema.ui.mycinema;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCinemaActivity_MembersInjector implements MembersInjector<MyCinemaActivity> {
    public MyCinemaActivity_MembersInjector(Provider<MyCinemaPresenter> presenterProvider) {
        // The assert only takes effect when JVM assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyCinemaActivity> create(Provider<MyCinemaPresenter> presenterProvider) {
        return new MyCinemaActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyCinemaActivity instance) {
        if (instance == null) {
            // A null target is rejected here; the static injectPresenter has no such check.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // One provider get() per injection.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(MyCinemaActivity instance, Provider<MyCinemaPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    private final Provider<MyCinemaPresenter> presenterProvider;
}
