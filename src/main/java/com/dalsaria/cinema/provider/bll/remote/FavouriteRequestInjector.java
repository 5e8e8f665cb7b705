/*
 * Supplies FavouriteRequest with its XRequestCreator. injectMembers and the static
 * injectRequestCreator both write the request's package-private field with a value taken from the
 * held Provider.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouriteRequestInjector implements MembersInjector<FavouriteRequest> {
    private final Provider<XRequestCreator> requestCreatorProvider;

    public FavouriteRequestInjector(Provider<XRequestCreator> requestCreatorProvider) {
        // The assert only runs when assertions are enabled, so otherwise a null provider is stored
        // and fails later, at get().
        assert requestCreatorProvider != null;
        this.requestCreatorProvider = requestCreatorProvider;
    }

    @Override
    public void injectMembers(FavouriteRequest instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether requests share one creator depends on how
        // the provider is bound.
        instance.requestCreator = requestCreatorProvider.get();
    }

    public static MembersInjector<FavouriteRequest> create(
            Provider<XRequestCreator> requestCreatorProvider) {
        return new FavouriteRequestInjector(requestCreatorProvider);
    }

    public static void injectRequestCreator(
            FavouriteRequest instance, Provider<XRequestCreator> requestCreatorProvider) {
        // There is no null check, so a null instance fails with a plain NullPointerException on
        // the field write.
        instance.requestCreator = requestCreatorProvider.get();
    }
}
