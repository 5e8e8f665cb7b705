/*
 * Fills NewScreenPresenter's screenRepository field from a ScreenApi provider. This happens either
 * through injectMembers, used by the presenter factory, or through the static helper.
 */
package com.dalsaria.cinema.ui.main.fragment.screen;

import com.dalsaria.cinema.provider.bll.repository.ScreenApi;

public final class NewScreenPresenterMembersInjector implements dagger.MembersInjector<NewScreenPresenter> {
    private final javax.inject.Provider<ScreenApi> dataManagerProvider;

    public NewScreenPresenterMembersInjector(javax.inject.Provider<ScreenApi> dataManagerProvider) {
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static dagger.MembersInjector<NewScreenPresenter> create(javax.inject.Provider<ScreenApi> dataManagerProvider) {
        return new NewScreenPresenterMembersInjector(dataManagerProvider);
    }

    @java.lang.Override
    public void injectMembers(NewScreenPresenter instance) {
        // A null instance is rejected with an explicit message before any provider is asked for a
        // value.
        if (instance == null) {
            throw new java.lang.NullPointerException("Cannot inject members into a null reference");
        }
        instance.screenRepository = dataManagerProvider.get();
    }

    /**
     * The instance must be non-null here, because this helper writes the field directly without
     * the check that injectMembers makes; the provider is asked for a value on each call.
     */
    public static void injectDataManager(NewScreenPresenter instance, javax.inject.Provider<ScreenApi> dataManagerProvider) {
        instance.screenRepository = dataManagerProvider.get();
    }
}
