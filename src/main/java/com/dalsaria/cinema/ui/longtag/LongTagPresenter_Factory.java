/*
 * Creates LongTagPresenter instances for Dagger: each get builds a new presenter with the view
 * from viewProvider, then runs the members injector to fill its @Inject fields, such as the
 * repository.
 */
package com.dalsaria.cinema.ui.longtag;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LongTagPresenter_Factory implements Factory<LongTagPresenter> {
    private final MembersInjector<LongTagPresenter> membersInjector;

    private final Provider<MvpView> viewProvider;

    public LongTagPresenter_Factory(MembersInjector<LongTagPresenter> membersInjector, Provider<MvpView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public LongTagPresenter get() {
        // Constructor injection happens first and field injection second, so fields are set only
        // after the constructor returns.
        return MembersInjectors.injectMembers(membersInjector, new LongTagPresenter(viewProvider.get()));
    }

    public static Factory<LongTagPresenter> create(MembersInjector<LongTagPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new LongTagPresenter_Factory(membersInjector, viewProvider);
    }
}
