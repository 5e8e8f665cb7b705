/*
 * Dagger factory for AllCommentsPresenter. get builds the presenter with an MvpView from the
 * provider and then runs the members injector to fill the repository field. Each get call creates
 * a new presenter. The asserts reject null providers only when Java assertions are enabled.
 */
package com.dalsaria.cinema.ui.watchlistdetail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class AllCommentsPresenter_Factory implements Factory<AllCommentsPresenter> {
    private final MembersInjector<AllCommentsPresenter> membersInjector;
    private final Provider<MvpView> dependencyProvider;

    public AllCommentsPresenter_Factory(MembersInjector<AllCommentsPresenter> membersInjector, Provider<MvpView> dependencyProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public AllCommentsPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new AllCommentsPresenter(dependencyProvider.get()));
    }

    public static Factory<AllCommentsPresenter> create(MembersInjector<AllCommentsPresenter> membersInjector, Provider<MvpView> dependencyProvider) {
        return new AllCommentsPresenter_Factory(membersInjector, dependencyProvider);
    }
}
