/*
 * Builds FollowUpPresenter instances. Each get constructs a presenter from the MvpView that
 * baseProvider supplies, then passes it through the members injector so fields such as service are
 * set before it is returned. create is the static way to wire both dependencies.
 */
package com.dalsaria.cinema.ui.followup;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FollowUpPresenter_Factory implements Factory<FollowUpPresenter> {
    private final MembersInjector<FollowUpPresenter> presenterMembersInjector;
    private final Provider<MvpView> baseProvider;

    public FollowUpPresenter_Factory(MembersInjector<FollowUpPresenter> presenterMembersInjector, Provider<MvpView> baseProvider) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert baseProvider != null;
        this.baseProvider = baseProvider;
    }

    @Override
    public FollowUpPresenter get() {
        // The presenter is returned only after members injection, so callers never see it without
        // its fields.
        return MembersInjectors.injectMembers(this.presenterMembersInjector, new FollowUpPresenter(this.baseProvider.get()));
    }

    public static Factory<FollowUpPresenter> create(MembersInjector<FollowUpPresenter> presenterMembersInjector, Provider<MvpView> baseProvider) {
        return new FollowUpPresenter_Factory(presenterMembersInjector, baseProvider);
    }
}
