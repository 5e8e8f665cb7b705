/*
 * Sets the presenter field of a SelectFilmView from a Provider<SelectFilmPresenter>, with one
 * get() call per injection.
 */
package com.dalsaria.cinema.ui.main.fragment.selectfilm.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectFilmViewMembersInjector implements MembersInjector<SelectFilmView> {
  private final Provider<SelectFilmPresenter> presenterProvider;

  public SelectFilmViewMembersInjector(Provider<SelectFilmPresenter> presenterProvider)
       {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectFilmView> create(Provider<SelectFilmPresenter> presenterProvider) {
      return new SelectFilmViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectFilmView instance) {
    // A null target throws with a clear message rather than failing inside the assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.presenter = presenterProvider.get();
    }
  }

  /**
   * Static form for callers that hold the provider directly; it does no null check before the
   * assignment.
   */
  public static void injectMembers(SelectFilmView instance, Provider<SelectFilmPresenter> presenterProvider)
       {
    instance.presenter = presenterProvider.get();
  }
}
