/*
 * Dagger factory that creates a BootRecommendPresenter from the provided view, then runs the
 * members injector on it to set dataManager. Constructor injection therefore always happens before
 * field injection, and each get() builds a new presenter.
 */
package com.dalsaria.cinema.ui.boot;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class BootRecommendPresenter_Factory implements Factory<BootRecommendPresenter> {
    private final MembersInjector<BootRecommendPresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    public BootRecommendPresenter_Factory(MembersInjector<BootRecommendPresenter> membersInjector, Provider<MvpView> viewProvider) {
        // These assertions check the providers only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public BootRecommendPresenter get() {
        // MembersInjectors.injectMembers returns the same instance after injecting it, and that
        // instance is what get() hands back.
        return MembersInjectors.injectMembers(this.membersInjector, new BootRecommendPresenter(this.viewProvider.get()));
    }

    public static Factory<BootRecommendPresenter> create(MembersInjector<BootRecommendPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new BootRecommendPresenter_Factory(membersInjector, viewProvider);
    }
}
