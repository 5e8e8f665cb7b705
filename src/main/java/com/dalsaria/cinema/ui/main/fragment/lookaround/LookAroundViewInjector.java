/*
 * Sets the presenter field of a LookAroundFragment from a provider of LookAroundFragmentPresenter.
 * The field is set either through injectMembers with the stored provider or through the static
 * injectView with a provider the caller supplies.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LookAroundViewInjector implements MembersInjector<LookAroundFragment> {
    private final Provider<LookAroundFragmentPresenter> presenterProvider;

    public LookAroundViewInjector(Provider<LookAroundFragmentPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LookAroundFragment> create(Provider<LookAroundFragmentPresenter> presenterProvider) {
        return new LookAroundViewInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LookAroundFragment instance) {
        // Rejects null targets up front; the static injectView has no such check and fails on the
        // field write instead.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectView(LookAroundFragment instance, Provider<LookAroundFragmentPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
