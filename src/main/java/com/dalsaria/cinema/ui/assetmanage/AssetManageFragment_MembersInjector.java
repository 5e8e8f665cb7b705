/*
 * Supplies AssetManageFragment with its presenter. The constructor, or create, stores a Provider,
 * and each injectMembers call sets presenter from one get() on it. The static injectPresenter
 * makes the same assignment from a provider passed in by the caller.
 */
package com.dalsaria.cinema.ui.assetmanage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetManageFragment_MembersInjector implements MembersInjector<AssetManageFragment> {
    private static final boolean $assertionsDisabled;
    private final Provider<AssetManagePresenter> presenterProvider;

    public AssetManageFragment_MembersInjector(Provider<AssetManagePresenter> presenterProvider) {
        // The static block sets $assertionsDisabled to true, so this null check is skipped and
        // presenterProvider is stored as given.
        if (!$assertionsDisabled) {
            if (presenterProvider == null) {
                throw new AssertionError();
            }
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AssetManageFragment> create(Provider<AssetManagePresenter> presenterProvider) {
        return new AssetManageFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AssetManageFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(AssetManageFragment instance, Provider<AssetManagePresenter> presenterProvider) {
        // Unlike injectMembers, this does not check instance for null before assigning.
        instance.presenter = presenterProvider.get();
    }

    static {
        $assertionsDisabled = true;
    }
}
