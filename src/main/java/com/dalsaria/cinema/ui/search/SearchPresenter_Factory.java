/*
 * Builds a SearchPresenter in two steps. It constructs one with an MvpView from a provider, then
 * runs the members injector on it so the field-injected repository is set. Each get() returns a
 * new presenter.
 */
package com.dalsaria.cinema.ui.search;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
    private final MembersInjector<SearchPresenter> membersInjector;
    /**
     * Despite its name, this provider supplies the MvpView given to the presenter's constructor,
     * not a presenter.
     */
    private final Provider<MvpView> presenterProvider;

    public SearchPresenter_Factory(MembersInjector<SearchPresenter> membersInjector, Provider<MvpView> presenterProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SearchPresenter get() {
        // The constructor runs first and field injection second, so the returned presenter already
        // has searchRepository set.
        return MembersInjectors.injectMembers(this.membersInjector, new SearchPresenter(this.presenterProvider.get()));
    }

    public static Factory<SearchPresenter> create(MembersInjector<SearchPresenter> membersInjector, Provider<MvpView> presenterProvider) {
        return new SearchPresenter_Factory(membersInjector, presenterProvider);
    }
}
