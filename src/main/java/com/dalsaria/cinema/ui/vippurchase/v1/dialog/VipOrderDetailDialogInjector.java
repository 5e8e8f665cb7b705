/*
 * Sets the dialog's presenter field from a Provider, acting as a Dagger MembersInjector.
 * injectMembers throws a NullPointerException for a null dialog. injectPresenter makes the same
 * assignment without that check. Each call asks the provider for a presenter, so whether instances
 * are shared depends on that provider.
 */
package com.dalsaria.cinema.ui.vippurchase.v1.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipOrderDetailDialogInjector implements MembersInjector<VipOrderDetailDialog> {
    private final Provider<VIPOrderDetailPresenter> presenterProvider;

    public VipOrderDetailDialogInjector(Provider<VIPOrderDetailPresenter> presenterProvider) {
        // The assert only takes effect when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VipOrderDetailDialog> create(Provider<VIPOrderDetailPresenter> presenterProvider) {
        return new VipOrderDetailDialogInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VipOrderDetailDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(VipOrderDetailDialog instance, Provider<VIPOrderDetailPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
