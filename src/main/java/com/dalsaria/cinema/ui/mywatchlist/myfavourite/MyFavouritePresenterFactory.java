/*
 * Dagger factory that builds a new presenter on every get call. The view comes from the view
 * Provider through the constructor, and then the members injector fills the service field.
 */
package com.dalsaria.cinema.ui.mywatchlist.myfavourite;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class MyFavouritePresenterFactory implements Factory<MyFavouritePresenter> {
    private final MembersInjector<MyFavouritePresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    public MyFavouritePresenterFactory(MembersInjector<MyFavouritePresenter> membersInjector, Provider<MvpView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public MyFavouritePresenter get() {
        // Construction must come before member injection, because the service field only exists on
        // a live instance; injectMembers returns that same instance.
        return MembersInjectors.injectMembers(membersInjector, new MyFavouritePresenter(viewProvider.get()));
    }

    public static Factory<MyFavouritePresenter> create(MembersInjector<MyFavouritePresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new MyFavouritePresenterFactory(membersInjector, viewProvider);
    }
}
