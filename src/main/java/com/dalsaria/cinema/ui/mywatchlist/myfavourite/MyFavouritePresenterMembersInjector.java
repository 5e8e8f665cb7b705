/*
 * Dagger members injector that sets the presenter's service field from a FavoriteApi Provider; the
 * factory calls it right after constructing each presenter.
 */
package com.dalsaria.cinema.ui.mywatchlist.myfavourite;

import com.dalsaria.cinema.provider.bll.repository.FavoriteApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFavouritePresenterMembersInjector implements MembersInjector<MyFavouritePresenter> {
    private final Provider<FavoriteApi> serviceProvider;

    public MyFavouritePresenterMembersInjector(Provider<FavoriteApi> serviceProvider) {
        // The assert only fires when assertions are enabled, so otherwise a null Provider surfaces
        // later, at injection time.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<MyFavouritePresenter> create(Provider<FavoriteApi> serviceProvider) {
        return new MyFavouritePresenterMembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(MyFavouritePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.service = serviceProvider.get();
    }

    /**
     * Static variant with no null check on the presenter, unlike injectMembers.
     */
    public static void injectService(MyFavouritePresenter instance, Provider<FavoriteApi> serviceProvider) {
        instance.service = serviceProvider.get();
    }
}
