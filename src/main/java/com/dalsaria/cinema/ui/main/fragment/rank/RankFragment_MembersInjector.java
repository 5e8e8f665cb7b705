/*
 * Sets RankFragment's presenter field from a Provider, either through an injector built by create
 * or through the static injectPresenter. injectMembers throws NullPointerException for a null
 * fragment, while injectPresenter has no such check. The constructor asserts that the provider is
 * non-null only when assertions are enabled.
 */
package com.dalsaria.cinema.ui.main.fragment.rank;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankFragment_MembersInjector implements MembersInjector<RankFragment> {
    private final Provider<RankPresenter> presenterProvider;

    public RankFragment_MembersInjector(Provider<RankPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RankFragment> create(Provider<RankPresenter> presenterProvider) {
        return new RankFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RankFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the provider again; whether fragments share one presenter depends on
            // that provider.
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(RankFragment instance, Provider<RankPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
