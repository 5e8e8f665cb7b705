/*
 * Builds SelectFilmPresenter instances. get() constructs one with the view taken from
 * viewProvider, then runs membersInjector on it, so its injected fields are set before it is
 * returned.
 */
package com.dalsaria.cinema.ui.main.fragment.selectfilm.view;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectFilmPresenterFactory implements Factory<SelectFilmPresenter> {
  private final MembersInjector<SelectFilmPresenter> membersInjector;
  private final Provider<MvpView> viewProvider;

  public SelectFilmPresenterFactory(MembersInjector<SelectFilmPresenter> membersInjector, Provider<MvpView> viewProvider)
   {
    // These asserts reject null arguments only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SelectFilmPresenter get() {
    // Nothing is cached, so each call yields a new presenter and asks viewProvider for the view
    // again.
    return MembersInjectors.injectMembers(membersInjector, new SelectFilmPresenter(viewProvider.get()));
  }

  public static Factory<SelectFilmPresenter> create(MembersInjector<SelectFilmPresenter> membersInjector, Provider<MvpView> viewProvider) {
      return new SelectFilmPresenterFactory(membersInjector, viewProvider);
  }
}
