/*
 * Dagger members injector that sets the activity's presenter field with a fresh get() from its
 * Provider on every injection.
 */
package com.dalsaria.cinema.ui.children.secondary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChildrenSecondaryActivity_MembersInjector implements MembersInjector<ChildrenSecondaryActivity> {
    private final Provider<ChildrenSecondaryPresenter> presenterProvider;

    public ChildrenSecondaryActivity_MembersInjector(Provider<ChildrenSecondaryPresenter> presenterProvider) {
        // The assert checks only when assertions are enabled at run time.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChildrenSecondaryActivity> create(Provider<ChildrenSecondaryPresenter> presenterProvider) {
        return new ChildrenSecondaryActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChildrenSecondaryActivity instance) {
        // injectMembers rejects a null activity with NullPointerException, while the static
        // injectPresenter has no such check and fails on the field write instead.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(ChildrenSecondaryActivity instance, Provider<ChildrenSecondaryPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
