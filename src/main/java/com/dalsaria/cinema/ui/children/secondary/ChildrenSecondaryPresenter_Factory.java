/*
 * Dagger factory that builds a new ChildrenSecondaryPresenter on every get(). The constructor
 * receives the MvpView from presenterProvider, and membersInjector then fills searchUseCase.
 * Construction has to come first, since the injector works on an existing instance.
 */
package com.dalsaria.cinema.ui.children.secondary;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChildrenSecondaryPresenter_Factory implements Factory<ChildrenSecondaryPresenter> {
    private final MembersInjector<ChildrenSecondaryPresenter> membersInjector;
    private final Provider<MvpView> presenterProvider;

    public ChildrenSecondaryPresenter_Factory(
            MembersInjector<ChildrenSecondaryPresenter> membersInjector, Provider<MvpView> presenterProvider) {
        // These asserts check only when assertions are enabled at run time.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ChildrenSecondaryPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new ChildrenSecondaryPresenter(presenterProvider.get()));
    }

    public static Factory<ChildrenSecondaryPresenter> create(
            MembersInjector<ChildrenSecondaryPresenter> membersInjector, Provider<MvpView> presenterProvider) {
        return new ChildrenSecondaryPresenter_Factory(membersInjector, presenterProvider);
    }
}
