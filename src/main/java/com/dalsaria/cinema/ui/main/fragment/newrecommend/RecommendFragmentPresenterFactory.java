/*
 * Builds a RecommendFragmentPresenter in two steps: construct it with the MvpView from
 * baseProvider, then run the members injector to fill its @Inject fields, so those fields are
 * still null during the constructor. get() and newPresenter() do the same work, and each call
 * makes a new presenter.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecommendFragmentPresenterFactory implements Factory {
    private final MembersInjector<RecommendFragmentPresenter> membersInjector;
    private final Provider<MvpView> baseProvider;
    /**
     * Always true, so the constructor's checks never throw and null arguments are stored as given.
     */
    private static final boolean $assertionsOff = true;

    @Override
    public Object get() {
        return this.newPresenter();
    }

    public RecommendFragmentPresenterFactory(MembersInjector<RecommendFragmentPresenter> membersInjector, Provider<MvpView> baseProvider) {
        if ($assertionsOff || membersInjector != null) {
            this.membersInjector = membersInjector;
            if ($assertionsOff || baseProvider != null) {
                this.baseProvider = baseProvider;
            } else {
                throw new AssertionError();
            }
        } else {
            throw new AssertionError();
        }
    }

    public RecommendFragmentPresenter newPresenter() {
        return MembersInjectors.injectMembers(this.membersInjector, new RecommendFragmentPresenter(baseProvider.get()));
    }

    public static Factory<RecommendFragmentPresenter> create(MembersInjector<RecommendFragmentPresenter> membersInjector, Provider<MvpView> baseProvider) {
        return new RecommendFragmentPresenterFactory(membersInjector, baseProvider);
    }
}
