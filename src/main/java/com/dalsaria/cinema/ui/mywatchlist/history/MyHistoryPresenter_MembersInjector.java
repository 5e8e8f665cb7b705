/*
 * Assigns a HistoryApi from a Provider into a MyHistoryPresenter's field and asks the provider
 * again on every injection.
 */
package com.dalsaria.cinema.ui.mywatchlist.history;

import com.dalsaria.cinema.provider.bll.repository.HistoryApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyHistoryPresenter_MembersInjector implements MembersInjector<MyHistoryPresenter> {
    private final Provider<HistoryApi> historyApiProvider;

    public MyHistoryPresenter_MembersInjector(Provider<HistoryApi> historyApiProvider) {
        assert historyApiProvider != null;
        this.historyApiProvider = historyApiProvider;
    }

    public static MembersInjector<MyHistoryPresenter> create(Provider<HistoryApi> historyApiProvider) {
        return new MyHistoryPresenter_MembersInjector(historyApiProvider);
    }

    @Override
    public void injectMembers(MyHistoryPresenter instance) {
        // A null presenter is rejected before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.historyApi = historyApiProvider.get();
    }

    /**
     * Static form of the same assignment, without the null check on the instance.
     */
    public static void injectHistoryApi(MyHistoryPresenter instance, Provider<HistoryApi> historyApiProvider) {
        instance.historyApi = historyApiProvider.get();
    }
}
