/*
 * Creates ScreenPresenter objects on request. newInstance takes an MvpView from the view provider
 * and passes it to the presenter's constructor. It then lets the members injector set the injected
 * fields before returning the presenter.
 */
package com.dalsaria.cinema.ui.main.fragment.screen;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScreenPresenterFactory implements dagger.internal.Factory {
    private final dagger.MembersInjector<ScreenPresenter> membersInjector;

    private final Provider<MvpView> viewProvider;

    @java.lang.Override
    public java.lang.Object get() {
        return newInstance();
    }

    public ScreenPresenterFactory(dagger.MembersInjector<ScreenPresenter> membersInjector, Provider<MvpView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    /**
     * get() delegates here, so every call builds a new presenter around whatever view the provider
     * returns; nothing is cached.
     */
    public ScreenPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new ScreenPresenter(viewProvider.get()));
    }

    public static dagger.internal.Factory<ScreenPresenter> create(dagger.MembersInjector<ScreenPresenter> membersInjector, javax.inject.Provider<MvpView> viewProvider) {
        return new ScreenPresenterFactory(membersInjector, viewProvider);
    }
}
