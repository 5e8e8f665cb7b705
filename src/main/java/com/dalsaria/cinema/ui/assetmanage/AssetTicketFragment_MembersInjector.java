/*
 * Supplies AssetTicketFragment with an AssetManagePresenter through its assetPresenter field.
 * injectMembers does one get() on the stored provider per call. The static injectPresenter makes
 * the same assignment from a provider passed in.
 */
package com.dalsaria.cinema.ui.assetmanage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetTicketFragment_MembersInjector implements MembersInjector<AssetTicketFragment> {
    private static final boolean $assertionsDisabled;
    private final Provider<AssetManagePresenter> presenterProvider;

    public AssetTicketFragment_MembersInjector(Provider<AssetManagePresenter> presenterProvider) {
        // Skipped, because the static block sets $assertionsDisabled to true, so a null provider
        // is kept as given.
        if (!$assertionsDisabled) {
            if (presenterProvider == null) {
                throw new AssertionError();
            }
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AssetTicketFragment> create(Provider<AssetManagePresenter> presenterProvider) {
        return new AssetTicketFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AssetTicketFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.assetPresenter = this.presenterProvider.get();
        }
    }

    /**
     * No null check on instance here, unlike injectMembers, which throws NullPointerException.
     */
    public static void injectPresenter(AssetTicketFragment instance, Provider<AssetManagePresenter> presenterProvider) {
        instance.assetPresenter = presenterProvider.get();
    }

    static {
        $assertionsDisabled = true;
    }
}
