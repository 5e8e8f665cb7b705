/*
 * Fills the two injected presenter fields of a DivideContainerActivity from providers it keeps
 * from construction. create is a static shortcut for the constructor. injectMembers calls get on
 * each provider and writes the results into presenter and assetManagePresenter. The static inject
 * methods set one field at a time from a provider passed in, and they do not check the instance
 * for null.
 */
package com.dalsaria.cinema.ui.container;

import com.dalsaria.cinema.ui.assetmanage.AssetManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DivideContainerActivityMembersInjector implements MembersInjector<DivideContainerActivity> {
    private final Provider<DivideContainerPresenter> divideContainerPresenterProvider;
    private final Provider<AssetManagePresenter> assetManagePresenterProvider;

    public DivideContainerActivityMembersInjector(Provider<DivideContainerPresenter> divideContainerPresenterProvider, Provider<AssetManagePresenter> assetManagePresenterProvider) {
        assert divideContainerPresenterProvider != null;
        this.divideContainerPresenterProvider = divideContainerPresenterProvider;
        assert assetManagePresenterProvider != null;
        this.assetManagePresenterProvider = assetManagePresenterProvider;
    }

    public static MembersInjector<DivideContainerActivity> create(Provider<DivideContainerPresenter> divideContainerPresenterProvider, Provider<AssetManagePresenter> assetManagePresenterProvider) {
        return new DivideContainerActivityMembersInjector(divideContainerPresenterProvider, assetManagePresenterProvider);
    }

    @Override
    public void injectMembers(DivideContainerActivity instance) {
        // A null instance is rejected before any provider is asked, so no presenter is created for
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again. Whether a fresh presenter or a shared one comes back
        // depends on how the providers are scoped.
        instance.presenter = this.divideContainerPresenterProvider.get();
        instance.assetManagePresenter = this.assetManagePresenterProvider.get();
    }

    public static void injectPresenter(DivideContainerActivity instance, Provider<DivideContainerPresenter> divideContainerPresenterProvider) {
        instance.presenter = divideContainerPresenterProvider.get();
    }

    public static void injectAssetManagePresenter(DivideContainerActivity instance, Provider<AssetManagePresenter> assetManagePresenterProvider) {
        instance.assetManagePresenter = assetManagePresenterProvider.get();
    }
}
