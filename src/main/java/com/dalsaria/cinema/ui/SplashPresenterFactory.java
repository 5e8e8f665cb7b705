/*
 * Builds a SplashPresenter on every get call. createInstance first constructs the presenter with
 * an MvpView taken from the view provider, then runs the members injector over it so its
 * repository fields are set before it is returned. Nothing is cached, so each get yields a new
 * presenter and a new lookup of the view.
 */
package com.dalsaria.cinema.ui;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
    private final MembersInjector<SplashPresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    public SplashPresenterFactory(MembersInjector<SplashPresenter> membersInjector, Provider<MvpView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public SplashPresenter createInstance() {
        return MembersInjectors.injectMembers(membersInjector, new SplashPresenter(viewProvider.get()));
    }

    public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new SplashPresenterFactory(membersInjector, viewProvider);
    }

    @Override
    public SplashPresenter get() {
        return createInstance();
    }

}
