/*
 * Builds RankPresenter instances on each get call. get constructs a presenter from the MvpView
 * that contextProvider supplies, then runs presenterMembers on it so its injected fields are
 * filled before it is returned. The constructor's non-null checks are assertions, so they apply
 * only when assertions are enabled.
 */
package com.dalsaria.cinema.ui.main.fragment.rank;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RankPresenter_Factory implements Factory<RankPresenter> {
    private final MembersInjector<RankPresenter> presenterMembers;

    private final Provider<MvpView> contextProvider;

    public RankPresenter_Factory(MembersInjector<RankPresenter> presenterMembers, Provider<MvpView> contextProvider) {
        assert presenterMembers != null;
        this.presenterMembers = presenterMembers;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public RankPresenter get() {
        // The presenter is built first so that presenterMembers has an instance to fill.
        return MembersInjectors.injectMembers(this.presenterMembers, new RankPresenter(contextProvider.get()));
    }

    public static Factory<RankPresenter> create(MembersInjector<RankPresenter> presenterMembers, Provider<MvpView> contextProvider) {
        return new RankPresenter_Factory(presenterMembers, contextProvider);
    }
}
