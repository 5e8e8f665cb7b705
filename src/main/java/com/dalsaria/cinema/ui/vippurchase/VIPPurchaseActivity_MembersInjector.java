package com.dalsaria.cinema.ui.vippurchase;

import com.dalsaria.cinema.ui.vippurchase.v1.VIPPurchasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets VIPPurchaseActivity.presenter from the provider, a new presenter on every injection.
 */
public final class VIPPurchaseActivity_MembersInjector implements MembersInjector<VIPPurchaseActivity> {
    private final Provider<VIPPurchasePresenter> presenterProvider;

    public VIPPurchaseActivity_MembersInjector(Provider<VIPPurchasePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VIPPurchaseActivity> create(Provider<VIPPurchasePresenter> presenterProvider) {
        return new VIPPurchaseActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VIPPurchaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
