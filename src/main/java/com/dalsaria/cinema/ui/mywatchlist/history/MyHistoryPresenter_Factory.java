/*
 * Creates a MyHistoryPresenter with the view from a Provider, then runs the members injector to
 * fill its historyApi field.
 */
package com.dalsaria.cinema.ui.mywatchlist.history;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyHistoryPresenter_Factory implements Factory<MyHistoryPresenter> {
    private final MembersInjector<MyHistoryPresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    public MyHistoryPresenter_Factory(MembersInjector<MyHistoryPresenter> membersInjector, Provider<MvpView> viewProvider) {
        // These asserts only run when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public MyHistoryPresenter get() {
        // Each get builds a new presenter; the constructor runs before injection, so historyApi is
        // still null inside the constructor.
        return MembersInjectors.injectMembers(membersInjector, new MyHistoryPresenter(viewProvider.get()));
    }

    public static Factory<MyHistoryPresenter> create(MembersInjector<MyHistoryPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new MyHistoryPresenter_Factory(membersInjector, viewProvider);
    }
}
