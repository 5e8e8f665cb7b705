/*
 * Sets a MyHistoryFragment's presenter field from a Provider and asks the provider for a value on
 * every injection.
 */
package com.dalsaria.cinema.ui.mywatchlist.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyHistoryFragment_MembersInjector implements MembersInjector<MyHistoryFragment> {
    private final Provider<MyHistoryPresenter> presenterProvider;

    public MyHistoryFragment_MembersInjector(Provider<MyHistoryPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider is stored
        // and fails at the first injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyHistoryFragment> create(Provider<MyHistoryPresenter> presenterProvider) {
        return new MyHistoryFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyHistoryFragment instance) {
        // A null fragment is rejected before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static form of the same assignment, without the null check on the instance.
     */
    public static void injectPresenter(MyHistoryFragment instance, Provider<MyHistoryPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
