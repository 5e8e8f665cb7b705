/*
 * Fills the presenter field of a ParentCenterActivity from a Provider, so the activity gets a
 * ParentCenterPresenter without building one itself. The provider is kept from construction and
 * asked for a value on each injection.
 */
package com.dalsaria.cinema.ui.children.parentcontrol;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParentCenterActivity_MembersInjector implements MembersInjector<ParentCenterActivity> {
    private final Provider<ParentCenterPresenter> presenterProvider;

    public ParentCenterActivity_MembersInjector(Provider<ParentCenterPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ParentCenterActivity> create(Provider<ParentCenterPresenter> presenterProvider) {
        return new ParentCenterActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ParentCenterActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked again on every call, so injecting twice may replace the
            // presenter, depending on how the provider is scoped.
            instance.presenter = this.presenterProvider.get();
        }
    }

    /**
     * Unlike injectMembers, this static path does no null check on the instance.
     */
    public static void injectPresenter(ParentCenterActivity instance, Provider<ParentCenterPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
