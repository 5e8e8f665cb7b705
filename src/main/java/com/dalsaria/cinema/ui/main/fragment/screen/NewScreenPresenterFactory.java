/*
 * Builds NewScreenPresenter instances for Dagger. Each get() call asks the view provider for an
 * MvpView and constructs the presenter with it. It then runs the members injector, so injected
 * fields such as the repository are set before the presenter is returned.
 */
package com.dalsaria.cinema.ui.main.fragment.screen;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewScreenPresenterFactory implements dagger.internal.Factory {
    private final dagger.MembersInjector<NewScreenPresenter> membersInjector;

    private final Provider<MvpView> viewProvider;

    @java.lang.Override
    public java.lang.Object get() {
        return newInstance();
    }

    public NewScreenPresenterFactory(dagger.MembersInjector<NewScreenPresenter> membersInjector, javax.inject.Provider<MvpView> viewProvider) {
        // These null checks are Java assert statements, so they only run when assertions are
        // enabled; neither provider is used until newInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    /**
     * Construction happens before field injection, so the presenter's constructor cannot rely on
     * injected fields, which are still unset at that point.
     */
    public NewScreenPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new NewScreenPresenter(viewProvider.get()));
    }

    public static dagger.internal.Factory<NewScreenPresenter> create(dagger.MembersInjector<NewScreenPresenter> membersInjector, javax.inject.Provider<MvpView> viewProvider) {
        return new NewScreenPresenterFactory(membersInjector, viewProvider);
    }
}
