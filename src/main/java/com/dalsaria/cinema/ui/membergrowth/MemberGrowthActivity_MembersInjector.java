/*
 * Fills the presenter field of a MemberGrowthActivity from a Provider supplied at construction.
 * create only wraps the constructor; injectMembers checks the instance for null and then asks the
 * provider for a presenter, while the static injectPresenter makes the same assignment without
 * that check.
 */
package com.dalsaria.cinema.ui.membergrowth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberGrowthActivity_MembersInjector implements MembersInjector<MemberGrowthActivity> {
    private static final boolean assertionsOff;
    private final Provider<MemberGrowthPresenter> presenterProvider;

    static {
        // Because this is true, the constructor's null check never throws, so a null provider is
        // only noticed when injectMembers calls get() on it.
        assertionsOff = true;
    }

    public MemberGrowthActivity_MembersInjector(Provider<MemberGrowthPresenter> presenterProvider) {
        if(!assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        } else {
            this.presenterProvider = presenterProvider;
        }
    }

    public static MembersInjector<MemberGrowthActivity> create(Provider<MemberGrowthPresenter> presenterProvider) {
        return new MemberGrowthActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MemberGrowthActivity instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked on every injection, so injecting the same activity twice
            // replaces its presenter with whatever get() returns the second time.
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(MemberGrowthActivity instance, Provider<MemberGrowthPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
