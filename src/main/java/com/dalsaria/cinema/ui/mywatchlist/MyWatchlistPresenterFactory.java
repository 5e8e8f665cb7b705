/*
 * Dagger factory that builds a MyWatchlistPresenter. It constructs the presenter around the
 * MvpView from mvpViewProvider, then runs the members injector on it so the injected fields are
 * filled before the presenter is returned. get() delegates to createPresenter, so every call
 * yields a new presenter with a fresh view lookup.
 */
package com.dalsaria.cinema.ui.mywatchlist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class MyWatchlistPresenterFactory implements Factory {
    private final MembersInjector<MyWatchlistPresenter> membersInjector;
    private final Provider<MvpView> mvpViewProvider;
    private static final boolean $assertionsOff;

    public MyWatchlistPresenter createPresenter() {
        // Construction comes before member injection because the injector writes into the
        // constructed instance, and MembersInjectors.injectMembers returns that same instance.
        return (MyWatchlistPresenter) MembersInjectors.injectMembers(this.membersInjector, new MyWatchlistPresenter((MvpView) this.mvpViewProvider.get()));
    }

    public static Factory<MyWatchlistPresenter> create(MembersInjector<MyWatchlistPresenter> membersInjector, Provider<MvpView> mvpViewProvider) {
        return new MyWatchlistPresenterFactory(membersInjector, mvpViewProvider);
    }

    static {
        $assertionsOff = true;
    }

    public MyWatchlistPresenterFactory(MembersInjector<MyWatchlistPresenter> membersInjector, Provider<MvpView> mvpViewProvider) {
        if (!$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        } else {
            this.membersInjector = membersInjector;
            if (!$assertionsOff && mvpViewProvider == null) {
                throw new AssertionError();
            } else {
                this.mvpViewProvider = mvpViewProvider;
            }
        }
    }

    @Override
    public Object get() {
        return this.createPresenter();
    }
}
