/*
 * Creates FamilyManagePresenter instances for injection. get calls createPresenter, which builds
 * the presenter with the view from viewProvider. It then lets membersInjector fill the api fields
 * before returning the presenter.
 */
package com.dalsaria.cinema.ui.family;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class FamilyManagePresenterFactory implements Factory<FamilyManagePresenter> {
    private final MembersInjector<FamilyManagePresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    @Override
    public FamilyManagePresenter get() {
        return createPresenter();
    }

    public FamilyManagePresenterFactory(MembersInjector<FamilyManagePresenter> membersInjector, Provider<MvpView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public FamilyManagePresenter createPresenter() {
        // Constructor injection comes first and field injection second, so the api fields are
        // still null inside the constructor.
        return MembersInjectors.injectMembers(this.membersInjector, new FamilyManagePresenter(this.viewProvider.get()));
    }

    public static Factory<FamilyManagePresenter> create(MembersInjector<FamilyManagePresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new FamilyManagePresenterFactory(membersInjector, viewProvider);
    }
}
