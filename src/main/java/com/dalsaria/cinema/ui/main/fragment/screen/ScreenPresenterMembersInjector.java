/*
 * Injects ScreenPresenter's two dependencies: tvhallRepository from a TvApi provider and
 * cacheStore from a KeyValueStore provider. injectMembers sets both, in that order, after a null
 * check. Each static helper sets one field from a provider the caller supplies, so the two fields
 * can be injected separately.
 */
package com.dalsaria.cinema.ui.main.fragment.screen;

import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.TvApi;

public final class ScreenPresenterMembersInjector implements dagger.MembersInjector<ScreenPresenter> {
    private final javax.inject.Provider<TvApi> programDataProvider;

    private final javax.inject.Provider<KeyValueStore> audienceDataProvider;

    /**
     * The provider names differ from the fields they feed: programDataProvider fills
     * tvhallRepository and audienceDataProvider fills cacheStore.
     */
    public ScreenPresenterMembersInjector(javax.inject.Provider<TvApi> programDataProvider, javax.inject.Provider<KeyValueStore> audienceDataProvider) {
        assert programDataProvider != null;
        this.programDataProvider = programDataProvider;
        assert audienceDataProvider != null;
        this.audienceDataProvider = audienceDataProvider;
    }

    public static dagger.MembersInjector<ScreenPresenter> create(javax.inject.Provider<TvApi> programDataProvider, javax.inject.Provider<KeyValueStore> audienceDataProvider) {
        return new ScreenPresenterMembersInjector(programDataProvider, audienceDataProvider);
    }

    @java.lang.Override
    public void injectMembers(ScreenPresenter instance) {
        if (instance == null) {
            throw new java.lang.NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get() is called once per injection, so the presenter receives whatever
        // instance the provider yields at that moment.
        instance.tvhallRepository = programDataProvider.get();
        instance.cacheStore = audienceDataProvider.get();
    }

    public static void injectProgramData(ScreenPresenter instance, javax.inject.Provider<TvApi> programDataProvider) {
        instance.tvhallRepository = programDataProvider.get();
    }

    public static void injectAudienceData(ScreenPresenter instance, javax.inject.Provider<KeyValueStore> audienceDataProvider) {
        instance.cacheStore = audienceDataProvider.get();
    }
}
