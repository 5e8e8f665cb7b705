/*
 * Dagger members injector that fills the fragment's presenter field from a Provider, so each
 * injection takes whatever instance that provider yields.
 */
package com.dalsaria.cinema.ui.mywatchlist.createwatchlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateWatchlistFragment_MembersInjector implements MembersInjector<CreateWatchlistFragment> {
  private final Provider<CreateWatchlistPresenter> presenterProvider;

  public CreateWatchlistFragment_MembersInjector(Provider<CreateWatchlistPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider fails later,
    // at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateWatchlistFragment> create(Provider<CreateWatchlistPresenter> presenterProvider) {
    return new CreateWatchlistFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateWatchlistFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * The static variant skips the null check, so a null instance fails with a plain
   * NullPointerException on the field write.
   */
  public static void injectMembers(CreateWatchlistFragment instance,
      Provider<CreateWatchlistPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
