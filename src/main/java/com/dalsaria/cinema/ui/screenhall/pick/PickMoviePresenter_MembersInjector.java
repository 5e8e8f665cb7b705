/*
 * Sets PickMoviePresenter's movieManager from a SearchApi provider, either through an injector
 * made by create or through the static injectManager. Each call asks the provider again rather
 * than keeping a value.
 */
package com.dalsaria.cinema.ui.screenhall.pick;

import com.dalsaria.cinema.provider.bll.repository.SearchApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickMoviePresenter_MembersInjector implements MembersInjector<PickMoviePresenter> {
  private final Provider<SearchApi> managerProvider;

  @SuppressWarnings("unchecked")
  public PickMoviePresenter_MembersInjector(Provider<SearchApi> managerProvider) {
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<PickMoviePresenter> create(Provider<SearchApi> managerProvider) {
    return new PickMoviePresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(PickMoviePresenter instance) {
    // The instance method rejects null here, while injectManager has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.movieManager = managerProvider.get();
  }

  public static void injectManager(
      PickMoviePresenter instance, Provider<SearchApi> managerProvider) {
    instance.movieManager = managerProvider.get();
  }
}
