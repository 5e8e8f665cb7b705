/*
 * Fills a SplashActivity's two presenter fields from Dagger providers. The constructor, or the
 * static create method, captures a SplashPresenter provider and a MainPresenter provider.
 * injectMembers then takes one instance from each and assigns splashPresenter and mainPresenter,
 * while the two static helpers assign a single field from a provider passed in on each call.
 */
package com.dalsaria.cinema.ui;

import com.dalsaria.cinema.ui.main.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<SplashPresenter> splashPresenterProvider;
    private final Provider<MainPresenter> mainPresenterProvider;

    public SplashActivityMembersInjector(Provider<SplashPresenter> splashPresenterProvider, Provider<MainPresenter> mainPresenterProvider) {
        // assert only runs when the JVM has assertions enabled; without them a null provider is
        // stored here and only throws once injectMembers calls get on it.
        assert splashPresenterProvider != null;
        this.splashPresenterProvider = splashPresenterProvider;
        assert mainPresenterProvider != null;
        this.mainPresenterProvider = mainPresenterProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> splashPresenterProvider, Provider<MainPresenter> mainPresenterProvider) {
        return new SplashActivityMembersInjector(splashPresenterProvider, mainPresenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // A null activity is rejected with NullPointerException before either provider is called,
        // so no presenter is created for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.splashPresenter = this.splashPresenterProvider.get();
            instance.mainPresenter = this.mainPresenterProvider.get();
        }
    }

    /**
     * Unlike injectMembers, these helpers do not check instance for null; a null activity still
     * throws, but only after the provider's get has already produced a presenter, because Java
     * evaluates the right-hand side before the null check on the field write.
     */
    public static void injectSplashPresenter(SplashActivity instance, Provider<SplashPresenter> splashPresenterProvider) {
        instance.splashPresenter = splashPresenterProvider.get();
    }

    public static void injectMainPresenter(SplashActivity instance, Provider<MainPresenter> mainPresenterProvider) {
        instance.mainPresenter = mainPresenterProvider.get();
    }
}
