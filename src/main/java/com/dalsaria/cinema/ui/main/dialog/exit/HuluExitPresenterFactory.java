/*
 * Builds HuluExitPresenter objects for Dagger. get() takes an MvpView from depsProvider, passes it
 * to the presenter constructor, and then runs the members injector on the new object so its
 * injected fields are filled before it is returned. Constructor arguments are therefore always set
 * before field injection, and each get() call creates a new presenter.
 */
package com.dalsaria.cinema.ui.main.dialog.exit;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HuluExitPresenterFactory implements Factory<HuluExitPresenter> {
    private final MembersInjector<HuluExitPresenter> membersInjector;
    private final Provider<MvpView> depsProvider;

    public HuluExitPresenterFactory(
            MembersInjector<HuluExitPresenter> membersInjector, Provider<MvpView> depsProvider) {
        // Like the check below, this is enforced only with assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert depsProvider != null;
        this.depsProvider = depsProvider;
    }

    @Override
    public HuluExitPresenter get() {
        // MembersInjectors.injectMembers runs the injector on the freshly built presenter and
        // returns that same presenter.
        return MembersInjectors.injectMembers(
                membersInjector, new HuluExitPresenter(depsProvider.get()));
    }

    public static Factory<HuluExitPresenter> create(
            MembersInjector<HuluExitPresenter> membersInjector, Provider<MvpView> depsProvider) {
        return new HuluExitPresenterFactory(membersInjector, depsProvider);
    }
}
