/*
 * Builds a presenter in two steps: constructor injection with the MvpView from baseViewProvider,
 * then the members injector sets its @Inject fields. Each get() creates a new presenter, so any
 * sharing has to come from the scope of whoever holds this factory.
 */
package com.dalsaria.cinema.ui.upownerdetail;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpOwnerPresenter_Factory implements Factory<UpOwnerPresenter> {
    private final MembersInjector<UpOwnerPresenter> membersInjector;
    private final Provider<MvpView> baseViewProvider;

    public UpOwnerPresenter_Factory(MembersInjector<UpOwnerPresenter> membersInjector, Provider<MvpView> baseViewProvider) {
        // Like the other asserts, these checks only run when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert baseViewProvider != null;
        this.baseViewProvider = baseViewProvider;
    }

    @Override
    public UpOwnerPresenter get() {
        // injectMembers fills the new instance and returns it, so get() hands back a presenter
        // whose upOwnerInteractor is already set.
        return MembersInjectors.injectMembers(this.membersInjector, new UpOwnerPresenter(this.baseViewProvider.get()));
    }

    public static Factory<UpOwnerPresenter> create(MembersInjector<UpOwnerPresenter> membersInjector, Provider<MvpView> baseViewProvider) {
        return new UpOwnerPresenter_Factory(membersInjector, baseViewProvider);
    }
}
