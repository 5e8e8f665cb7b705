/*
 * Builds a MemberGrowthPresenter on each get(). It takes a view from the view provider, constructs
 * the presenter with it, then runs the members injector so the repository fields are filled before
 * the object is returned. A presenter built with its constructor alone lacks those fields, so
 * callers should obtain one through get().
 */
package com.dalsaria.cinema.ui.membergrowth;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class MemberGrowthPresenter_Factory implements Factory<MemberGrowthPresenter> {
    private static final boolean assertionsOff;
    private final MembersInjector<MemberGrowthPresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    static {
        // Because this is true, neither null check in the constructor ever throws; a null argument
        // fails later, in get().
        assertionsOff = true;
    }

    public MemberGrowthPresenter_Factory(MembersInjector<MemberGrowthPresenter> membersInjector, Provider<MvpView> viewProvider) {
        if(!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        } else {
            this.membersInjector = membersInjector;
            if(!assertionsOff && viewProvider == null) {
                throw new AssertionError();
            } else {
                this.viewProvider = viewProvider;
            }
        }
    }

    @Override
    public MemberGrowthPresenter get() {
        // Construction and injection happen in this order, so the presenter's constructor must not
        // use the injected repositories.
        return MembersInjectors.injectMembers(this.membersInjector, new MemberGrowthPresenter(this.viewProvider.get()));
    }

    public static Factory<MemberGrowthPresenter> create(MembersInjector<MemberGrowthPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new MemberGrowthPresenter_Factory(membersInjector, viewProvider);
    }
}
