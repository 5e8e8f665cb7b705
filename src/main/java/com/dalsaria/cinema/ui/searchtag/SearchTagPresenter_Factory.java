/*
 * Builds SearchTagPresenter instances for Dagger. Each get() constructs a new presenter with the
 * MvpView taken from the provider, then runs the members injector on it to fill its injected
 * fields before returning it. Nothing is cached, so two get() calls return two separate
 * presenters.
 */
package com.dalsaria.cinema.ui.searchtag;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchTagPresenter_Factory implements Factory<SearchTagPresenter> {
    private final MembersInjector<SearchTagPresenter> membersInjector;
    private final Provider<MvpView> provider;

    public SearchTagPresenter_Factory(MembersInjector<SearchTagPresenter> membersInjector, Provider<MvpView> provider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public SearchTagPresenter get() {
        // Construction comes before member injection, so injected fields are unset while the
        // constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new SearchTagPresenter(provider.get()));
    }

    public static Factory<SearchTagPresenter> create(MembersInjector<SearchTagPresenter> membersInjector, Provider<MvpView> provider) {
        return new SearchTagPresenter_Factory(membersInjector, provider);
    }
}
