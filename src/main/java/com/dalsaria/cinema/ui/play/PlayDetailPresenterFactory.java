/*
 * Builds PlayDetailPresenter instances for Dagger. Each get() or createPresenter() call makes a
 * new presenter around the view from viewProvider, runs membersInjector on it to fill its
 * repository fields, and then returns it.
 */
package com.dalsaria.cinema.ui.play;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object; callers that need a typed result use
 * createPresenter, or the Factory<PlayDetailPresenter> returned by create.
 */
public final class PlayDetailPresenterFactory implements Factory {

    private static final boolean assertionsOff;
    private final MembersInjector<PlayDetailPresenter> membersInjector;
    private final Provider<MvpView> viewProvider;
    
    static {
        assertionsOff = true;
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    public PlayDetailPresenterFactory(
      MembersInjector<PlayDetailPresenter> membersInjector,
      Provider<MvpView> viewProvider) {
        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!assertionsOff && viewProvider == null) {
            throw new AssertionError();
        }
        this.viewProvider = viewProvider;
    }

    public PlayDetailPresenter createPresenter() {
        // Construction comes first and injection second, so the presenter constructor cannot rely
        // on its injected fields; MembersInjectors.injectMembers returns the same instance after
        // filling them.
        return MembersInjectors.injectMembers(membersInjector,
            new PlayDetailPresenter(

                viewProvider.get())
        );
    }

    public static Factory<PlayDetailPresenter> create(
          MembersInjector<PlayDetailPresenter> membersInjector,
          Provider<MvpView> viewProvider) {
        return new PlayDetailPresenterFactory(membersInjector, viewProvider);
    }
    
}
