/*
 * Builds LookAroundFragmentPresenter instances for Dagger. createPresenter constructs one around
 * the view taken from viewProvider, then hands it to the members injector, which fills its
 * injected fields before the presenter is returned. get() delegates to createPresenter, and the
 * static create() only builds the factory.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class LookAroundPresenterFactory implements Factory {
    private final MembersInjector<LookAroundFragmentPresenter> membersInjector;

    private final Provider<MvpView> viewProvider;

    public LookAroundPresenterFactory(MembersInjector<LookAroundFragmentPresenter> membersInjector, Provider<MvpView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    public LookAroundFragmentPresenter createPresenter() {
        // Constructor injection happens first and field injection second, so the presenter's
        // injected fields are still unset while its constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new LookAroundFragmentPresenter(viewProvider.get()));
    }

    public static Factory<LookAroundFragmentPresenter> create(
            MembersInjector<LookAroundFragmentPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new LookAroundPresenterFactory(membersInjector, viewProvider);
    }
}
