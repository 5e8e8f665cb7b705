/*
 * Dagger members injector that fills the fragment's presenter field from a Provider, so each
 * injection takes whatever instance the Provider returns at that moment.
 */
package com.dalsaria.cinema.ui.mywatchlist.myfavourite;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFavouriteFragmentMembersInjector implements MembersInjector<MyFavouriteFragment> {
    private final Provider<MyFavouritePresenter> presenterProvider;

    public MyFavouriteFragmentMembersInjector(Provider<MyFavouritePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyFavouriteFragment> create(Provider<MyFavouritePresenter> presenterProvider) {
        return new MyFavouriteFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyFavouriteFragment instance) {
        // A null target is rejected with an explicit NullPointerException before the provider is
        // asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Unlike injectMembers, this static helper does no null check on the fragment.
     */
    public static void injectFragmentPresenter(MyFavouriteFragment instance, Provider<MyFavouritePresenter> fragmentPresenterProvider) {
        instance.presenter = fragmentPresenterProvider.get();
    }
}
