/*
 * Fills the injected field of a LookAroundFragmentPresenter. injectMembers sets
 * lookAroundRepository to a MainApi obtained from the stored provider, and
 * LookAroundPresenterFactory runs this step right after constructing the presenter.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround;

import com.dalsaria.cinema.provider.bll.repository.MainApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LookAroundPresenterInjector implements MembersInjector<LookAroundFragmentPresenter> {
    private final Provider<MainApi> presenterProvider;

    public LookAroundPresenterInjector(Provider<MainApi> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LookAroundFragmentPresenter> create(Provider<MainApi> presenterProvider) {
        return new LookAroundPresenterInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LookAroundFragmentPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // provider.get() runs again on each injection; whether that yields a shared MainApi
        // depends on how the provider is bound.
        instance.lookAroundRepository = presenterProvider.get();
    }

    /**
     * Static form for callers that hold their own provider; it skips the null check.
     */
    public static void injectPresenter(LookAroundFragmentPresenter instance, Provider<MainApi> presenterProvider) {
        instance.lookAroundRepository = presenterProvider.get();
    }
}
