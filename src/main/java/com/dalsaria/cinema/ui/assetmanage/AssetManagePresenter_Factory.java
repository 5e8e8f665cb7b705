/*
 * Builds AssetManagePresenter instances. get() takes an MvpView from viewProvider and passes it to
 * the presenter's constructor. It then hands the new object to membersInjector, so field injection
 * runs only after construction. Each get() call creates a new presenter.
 */
package com.dalsaria.cinema.ui.assetmanage;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AssetManagePresenter_Factory implements Factory<AssetManagePresenter> {
    private static final boolean $assertionsDisabled;
    private final MembersInjector<AssetManagePresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    public AssetManagePresenter_Factory(MembersInjector<AssetManagePresenter> membersInjector, Provider<MvpView> viewProvider) {
        if (!$assertionsDisabled) {
            if (membersInjector == null) {
                throw new AssertionError();
            }
        }
        this.membersInjector = membersInjector;
        if (!$assertionsDisabled) {
            if (viewProvider == null) {
                throw new AssertionError();
            }
        }
        this.viewProvider = viewProvider;
    }

    @Override
    public AssetManagePresenter get() {
        // Fields that membersInjector sets are still unset while the constructor runs.
        // MembersInjectors.injectMembers returns the same instance once they are filled.
        return MembersInjectors.injectMembers(this.membersInjector, new AssetManagePresenter(this.viewProvider.get()));
    }

    public static Factory<AssetManagePresenter> create(MembersInjector<AssetManagePresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new AssetManagePresenter_Factory(membersInjector, viewProvider);
    }

    static {
        $assertionsDisabled = true;
    }
}
