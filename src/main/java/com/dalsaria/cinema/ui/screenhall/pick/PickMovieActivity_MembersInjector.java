/*
 * Fills a PickMovieActivity's presenter field from a Provider, either through an injector made by
 * create or through the static injectPresenter. Each call asks the provider again with get().
 */
package com.dalsaria.cinema.ui.screenhall.pick;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickMovieActivity_MembersInjector implements MembersInjector<PickMovieActivity> {
  private final Provider<PickMoviePresenter> presenterProvider;

  @SuppressWarnings("unchecked")
  public PickMovieActivity_MembersInjector(Provider<PickMoviePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PickMovieActivity> create(Provider<PickMoviePresenter> presenterProvider) {
    return new PickMovieActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PickMovieActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PickMovieActivity instance, Provider<PickMoviePresenter> presenterProvider) {
    // Unlike injectMembers, this static path does no null check on instance.
    instance.presenter = presenterProvider.get();
  }
}
