/*
 * Dagger factory for MyCinemaPresenter. get() builds a presenter from the view a provider
 * supplies, then runs the members injector on it to set its fields.
 */
package com.dalsaria.cinema.ui.mycinema;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class MyCinemaPresenter_Factory implements Factory<MyCinemaPresenter> {
    private final MembersInjector<MyCinemaPresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    public MyCinemaPresenter_Factory(MembersInjector<MyCinemaPresenter> membersInjector, Provider<MvpView> viewProvider) {
        // These asserts only take effect when JVM assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public MyCinemaPresenter get() {
        // Construction comes before member injection, so repository is still null inside the
        // MyCinemaPresenter constructor.
        return MembersInjectors.injectMembers(membersInjector, new MyCinemaPresenter(viewProvider.get()));
    }

    public static Factory<MyCinemaPresenter> create(MembersInjector<MyCinemaPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new MyCinemaPresenter_Factory(membersInjector, viewProvider);
    }
}
