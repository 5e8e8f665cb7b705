/*
 * Sets the activity's presenter field from a provider. injectMembers throws NullPointerException
 * for a null activity, while the static injectPresenter writes the field without checking. Each
 * call asks the provider again, so whether the same presenter comes back depends on how that
 * provider is scoped.
 */
package com.dalsaria.cinema.ui.upownerdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpOwnerDetailActivity_MembersInjector implements MembersInjector<UpOwnerDetailActivity> {
    private final Provider<UpOwnerPresenter> presenterProvider;

    public UpOwnerDetailActivity_MembersInjector(Provider<UpOwnerPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider goes
        // unnoticed until injectMembers calls get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UpOwnerDetailActivity> create(Provider<UpOwnerPresenter> presenterProvider) {
        return new UpOwnerDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UpOwnerDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(UpOwnerDetailActivity instance, Provider<UpOwnerPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
