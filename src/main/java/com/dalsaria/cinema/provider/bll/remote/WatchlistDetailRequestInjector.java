/*
 * Gives WatchlistDetailRequest its XRequestCreator. injectMembers and the static
 * injectRequestCreator both write the request's package-private field using the held Provider.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchlistDetailRequestInjector implements MembersInjector<WatchlistDetailRequest> {
    private final Provider<XRequestCreator> requestCreatorProvider;

    public WatchlistDetailRequestInjector(Provider<XRequestCreator> requestCreatorProvider) {
        // Only checked with assertions enabled; otherwise a null provider is stored and breaks
        // later, at get().
        assert requestCreatorProvider != null;
        this.requestCreatorProvider = requestCreatorProvider;
    }

    @Override
    public void injectMembers(WatchlistDetailRequest instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called for every injection, so the binding of the provider decides whether one
        // creator is shared.
        instance.requestCreator = requestCreatorProvider.get();
    }

    public static MembersInjector<WatchlistDetailRequest> create(Provider<XRequestCreator> requestCreatorProvider) {
        return new WatchlistDetailRequestInjector(requestCreatorProvider);
    }

    public static void injectRequestCreator(WatchlistDetailRequest instance, Provider<XRequestCreator> requestCreatorProvider) {
        // A null instance is not guarded against and throws a NullPointerException with no
        // message.
        instance.requestCreator = requestCreatorProvider.get();
    }
}
