/*
 * Sets the injected presenter field of a FamilyManageActivity. injectMembers uses the provider
 * captured at creation, and the static injectPresenter uses a provider passed in.
 */
package com.dalsaria.cinema.ui.family;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FamilyManageActivityMembersInjector implements MembersInjector<FamilyManageActivity> {
    private final Provider<FamilyManagePresenter> presenterProvider;

    public FamilyManageActivityMembersInjector(Provider<FamilyManagePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FamilyManageActivity> create(Provider<FamilyManagePresenter> presenterProvider) {
        return new FamilyManageActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FamilyManageActivity instance) {
        // A null instance fails with NullPointerException before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }

    public static void injectPresenter(FamilyManageActivity instance, Provider<FamilyManagePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
