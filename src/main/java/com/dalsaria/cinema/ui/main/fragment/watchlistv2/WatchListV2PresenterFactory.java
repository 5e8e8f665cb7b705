/*
 * Dagger factory for WatchListV2Presenter. Each get() constructs a new presenter from the MvpView
 * that baseProvider supplies, then passes it through the members injector to fill its injected
 * fields before returning it. create is the static entry point that builds the factory from those
 * two dependencies.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class WatchListV2PresenterFactory implements Factory<WatchListV2Presenter> {
    private final MembersInjector<WatchListV2Presenter> membersInjector;
    private final Provider<MvpView> baseProvider;

    /**
     * True, so the constructor's null checks are skipped, and null dependencies fail only when
     * get() runs.
     */
    private static final boolean assertionsOff = true;

    @Override
    public WatchListV2Presenter get() {
        return createPresenter();
    }

    public WatchListV2PresenterFactory(
            MembersInjector<WatchListV2Presenter> membersInjector,
            Provider<MvpView> baseProvider
    ) {
        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!assertionsOff && baseProvider == null) {
            throw new AssertionError();
        }
        this.baseProvider = baseProvider;
    }

    /**
     * Construction comes first and field injection second, so the presenter's constructor cannot
     * rely on fields that the members injector fills.
     */
    public WatchListV2Presenter createPresenter() {
        return MembersInjectors.injectMembers(membersInjector, new WatchListV2Presenter(baseProvider.get()));
    }

    public static Factory<WatchListV2Presenter> create(
            MembersInjector<WatchListV2Presenter> membersInjector, Provider<MvpView> baseProvider) {
        return new WatchListV2PresenterFactory(membersInjector, baseProvider);
    }
}
