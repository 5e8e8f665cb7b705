/*
 * Creates TogetherLookPresenter instances for Dagger. get() builds a new presenter around the view
 * from viewProvider and passes it through membersInjector, which sets its use-case fields before
 * the presenter is returned. Every get() call yields a fresh presenter, and the providers are set
 * once in the constructor.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class TogetherLookPresenterFactory implements Factory<TogetherLookPresenter> {
    /**
     * The static block makes this true, so both null checks in the constructor are skipped and a
     * null provider only fails when get() uses it.
     */
    private static final boolean assertionsDisabled;
    private final MembersInjector<TogetherLookPresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    static {
        assertionsDisabled = true;
    }

    public TogetherLookPresenterFactory(MembersInjector<TogetherLookPresenter> membersInjector, Provider<MvpView> viewProvider) {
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
    public TogetherLookPresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector, new TogetherLookPresenter(this.viewProvider.get()));
    }

    public static Factory<TogetherLookPresenter> create(MembersInjector<TogetherLookPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new TogetherLookPresenterFactory(membersInjector, viewProvider);
    }
}
