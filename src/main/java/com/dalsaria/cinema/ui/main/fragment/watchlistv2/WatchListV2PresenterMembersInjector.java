/*
 * Dagger members injector that fills WatchListV2Presenter's repository field with the
 * WatchListV2Api from its provider. injectMembers rejects a null presenter before assigning. The
 * static injectPresenter does the same assignment from a given provider without that check.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2;

import com.dalsaria.cinema.provider.bll.repository.WatchListV2Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchListV2PresenterMembersInjector implements MembersInjector<WatchListV2Presenter> {
    private final Provider<WatchListV2Api> managerProvider;

    /**
     * True, so the constructor's null check never throws; a null provider fails only when
     * injectMembers calls get().
     */
    private static final boolean assertionsOff = true;

    public WatchListV2PresenterMembersInjector(Provider<WatchListV2Api> managerProvider) {
        if (!assertionsOff && managerProvider == null) {
            throw new AssertionError();
        }
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<WatchListV2Presenter> create(Provider<WatchListV2Api> managerProvider) {
        return new WatchListV2PresenterMembersInjector(managerProvider);
    }

    @Override
    public void injectMembers(WatchListV2Presenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = managerProvider.get();
    }

    public static void injectPresenter(
            WatchListV2Presenter instance, Provider<WatchListV2Api> managerProvider) {
        instance.repository = managerProvider.get();
    }
}
