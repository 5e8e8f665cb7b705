/*
 * Builds FollowWatchListPresenter in two steps. The constructor runs with the view from
 * viewProvider, then membersInjector fills the injected fields, such as watchListService. get
 * delegates to createPresenter, so both paths give a fully injected instance.
 */
package com.dalsaria.cinema.ui.followlist;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FollowWatchListPresenter_Factory implements Factory {

    private static final boolean assertionsDisabled = true;
    private final MembersInjector<FollowWatchListPresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    @Override
    public Object get() {
        return this.createPresenter();
    }

    public FollowWatchListPresenter_Factory(MembersInjector<FollowWatchListPresenter> membersInjector,
                                            Provider<MvpView> viewProvider) {
        // With assertionsDisabled set to true, neither null check here ever runs.
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        } else {
            this.membersInjector = membersInjector;
            if (!assertionsDisabled && viewProvider == null) {
                throw new AssertionError();
            } else {
                this.viewProvider = viewProvider;
            }
        }
    }

    public FollowWatchListPresenter createPresenter() {
        // Construction must come first, because the members injector needs an existing instance to
        // fill.
        return MembersInjectors.injectMembers(this.membersInjector, new FollowWatchListPresenter(this.viewProvider.get()));
    }

    public static Factory<FollowWatchListPresenter> create(MembersInjector<FollowWatchListPresenter> membersInjector,
                                                           Provider<MvpView> viewProvider) {
        return new FollowWatchListPresenter_Factory(membersInjector, viewProvider);
    }
}
