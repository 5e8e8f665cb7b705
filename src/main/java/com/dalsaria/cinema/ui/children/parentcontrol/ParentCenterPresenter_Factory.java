/*
 * Builds a ParentCenterPresenter in two steps. The constructor gets its view from viewProvider,
 * then membersInjector fills the injected fields. Each get() creates a new presenter.
 */
package com.dalsaria.cinema.ui.children.parentcontrol;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class ParentCenterPresenter_Factory implements Factory<ParentCenterPresenter> {
    private final MembersInjector<ParentCenterPresenter> membersInjector;

    private final Provider<MvpView> viewProvider;

    public ParentCenterPresenter_Factory(
            MembersInjector<ParentCenterPresenter> membersInjector, Provider<MvpView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ParentCenterPresenter get() {
        // Injection runs only after the constructor returns, so the repository field is still null
        // inside the presenter's constructor and must not be used there.
        return MembersInjectors.injectMembers(membersInjector, new ParentCenterPresenter(viewProvider.get()));
    }

    public static Factory<ParentCenterPresenter> create(
            MembersInjector<ParentCenterPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new ParentCenterPresenter_Factory(membersInjector, viewProvider);
    }
}
