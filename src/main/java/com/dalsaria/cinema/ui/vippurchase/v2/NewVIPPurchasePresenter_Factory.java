/*
 * Builds NewVIPPurchasePresenter for Dagger in two steps. get calls the constructor with a view
 * from viewProvider, then runs the members injector to fill the repository fields before returning
 * the instance.
 */
package com.dalsaria.cinema.ui.vippurchase.v2;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewVIPPurchasePresenter_Factory implements Factory<NewVIPPurchasePresenter> {
    private final MembersInjector<NewVIPPurchasePresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    public NewVIPPurchasePresenter_Factory(MembersInjector<NewVIPPurchasePresenter> membersInjector, Provider<MvpView> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public NewVIPPurchasePresenter get() {
        // The order matters: the repository fields stay null until injectMembers runs, so the
        // presenter is only returned after it.
        return MembersInjectors.injectMembers(membersInjector, new NewVIPPurchasePresenter(viewProvider.get()));
    }

    public static Factory<NewVIPPurchasePresenter> create(MembersInjector<NewVIPPurchasePresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new NewVIPPurchasePresenter_Factory(membersInjector, viewProvider);
    }
}
