/*
 * Builds DivideContainerPresenter instances on demand. get delegates to createPresenter, which
 * constructs the presenter with the view from viewProvider. It then runs membersInjector over the
 * new presenter, so the injected fields are set before it is returned.
 */
package com.dalsaria.cinema.ui.container;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class DivideContainerPresenterFactory implements Factory<DivideContainerPresenter> {
    private final MembersInjector<DivideContainerPresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    @Override
    public DivideContainerPresenter get() {
        return createPresenter();
    }

    public DivideContainerPresenterFactory(MembersInjector<DivideContainerPresenter> membersInjector, Provider<MvpView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public DivideContainerPresenter createPresenter() {
        // The view is fetched again on every call. Field injection runs after construction, so the
        // constructor cannot use injected fields.
        return MembersInjectors.injectMembers(this.membersInjector, new DivideContainerPresenter(this.viewProvider.get()));
    }

    public static Factory<DivideContainerPresenter> create(MembersInjector<DivideContainerPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new DivideContainerPresenterFactory(membersInjector, viewProvider);
    }
}
