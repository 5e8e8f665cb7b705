/*
 * Sets a SplashPresenter's three repository fields from Dagger providers. injectMembers takes one
 * instance from each provider in a fixed order: a MainApi into navRepository, a KeyValueStore into
 * cacheRepository and an AuthenticateApi into bootRepository. The three static helpers each set
 * one of these fields. A factory runs this right after constructing the presenter, so the fields
 * are set before any other code receives it.
 */
package com.dalsaria.cinema.ui;

import com.dalsaria.cinema.provider.bll.repository.AuthenticateApi;
import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.MainApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenterMembersInjector implements MembersInjector<SplashPresenter> {
    private final Provider<MainApi> dataServiceProvider;
    private final Provider<KeyValueStore> userRepositoryProvider;
    private final Provider<AuthenticateApi> cacheProvider;

    public SplashPresenterMembersInjector(Provider<MainApi> dataServiceProvider, Provider<KeyValueStore> userRepositoryProvider, Provider<AuthenticateApi> cacheProvider) {
        assert dataServiceProvider != null;
        this.dataServiceProvider = dataServiceProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<SplashPresenter> create(Provider<MainApi> dataServiceProvider, Provider<KeyValueStore> userRepositoryProvider, Provider<AuthenticateApi> cacheProvider) {
        return new SplashPresenterMembersInjector(dataServiceProvider, userRepositoryProvider, cacheProvider);
    }

    @Override
    public void injectMembers(SplashPresenter instance) {
        // A null presenter throws NullPointerException before any of the three providers is asked
        // for an instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // This class keeps no instances of its own, so whether each get returns a new object
            // or a shared one depends on the provider's binding.
            instance.navRepository = this.dataServiceProvider.get();
            instance.cacheRepository = this.userRepositoryProvider.get();
            instance.bootRepository = this.cacheProvider.get();
        }
    }

    public static void injectDataService(SplashPresenter instance, Provider<MainApi> dataServiceProvider) {
        instance.navRepository = dataServiceProvider.get();
    }

    public static void injectUserRepository(SplashPresenter instance, Provider<KeyValueStore> userRepositoryProvider) {
        instance.cacheRepository = userRepositoryProvider.get();
    }

    public static void injectCache(SplashPresenter instance, Provider<AuthenticateApi> cacheProvider) {
        instance.bootRepository = cacheProvider.get();
    }
}
