/*
 * Builds ProjectionHallPresenter instances for Dagger. get() constructs a presenter with the view
 * from viewProvider, then passes it to membersInjector so its injected fields are filled before it
 * is returned. Both providers are fixed at construction, and each get() call makes a new
 * presenter.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class ProjectionHallPresenterFactory implements Factory<ProjectionHallPresenter> {
    /**
     * The static block sets this to true, so the constructor's null checks never run and a null
     * argument is stored as is.
     */
    private static final boolean assertionsDisabled;
    private final MembersInjector<ProjectionHallPresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    static {
        assertionsDisabled = true;
    }

    public ProjectionHallPresenterFactory(MembersInjector<ProjectionHallPresenter> membersInjector, Provider<MvpView> viewProvider) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!assertionsDisabled && viewProvider == null) {
            throw new AssertionError();
        }
        this.viewProvider = viewProvider;
    }

    @Override
    public ProjectionHallPresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector, new ProjectionHallPresenter(this.viewProvider.get()));
    }

    public static Factory<ProjectionHallPresenter> create(MembersInjector<ProjectionHallPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new ProjectionHallPresenterFactory(membersInjector, viewProvider);
    }
}
