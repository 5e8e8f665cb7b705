/*
 * Builds presenters for Dagger. get constructs a VIPOrderDetailPresenter using the view from the
 * view provider, then runs the members injector on it, so orderUseCase is filled before the
 * presenter is returned. Each get call creates a new presenter. The static create method only
 * wraps the constructor.
 */
package com.dalsaria.cinema.ui.vippurchase.v1.dialog;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VipOrderDetailPresenterFactory implements Factory<VIPOrderDetailPresenter> {
    private final MembersInjector<VIPOrderDetailPresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    public VipOrderDetailPresenterFactory(MembersInjector<VIPOrderDetailPresenter> membersInjector,
                                          Provider<MvpView> viewProvider) {
        // These asserts only run when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public VIPOrderDetailPresenter get() {
        return createPresenter();
    }

    public VIPOrderDetailPresenter createPresenter() {
        return MembersInjectors.injectMembers(
                membersInjector, new VIPOrderDetailPresenter(viewProvider.get()));
    }

    public static Factory<VIPOrderDetailPresenter> create(MembersInjector<VIPOrderDetailPresenter> membersInjector,
                                                          Provider<MvpView> viewProvider) {
        return new VipOrderDetailPresenterFactory(membersInjector, viewProvider);
    }
}
