package com.dalsaria.cinema.ui.main.fragment.watchlist;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of a WatchListFragment after construction. The presenter is taken from
 * a provider of RecommendWatchlistPresenter.
 */
public final class WatchListFragment_MembersInjector implements MembersInjector<WatchListFragment> {

  private final Provider<RecommendWatchlistPresenter> presenterProvider;

  public WatchListFragment_MembersInjector(Provider<RecommendWatchlistPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WatchListFragment> create(
      Provider<RecommendWatchlistPresenter> presenterProvider) {
    return new WatchListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WatchListFragment instance) {
    // Rejects a null fragment with a clear message instead of failing on the write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Because injection follows construction, the fragment can only use presenter once this method
    // has run.
    instance.presenter = presenterProvider.get();
  }

  public static void injectWithProvider(
      WatchListFragment instance, Provider<RecommendWatchlistPresenter> presenterProvider) {
    // Skips the null check that injectMembers performs.
    instance.presenter = presenterProvider.get();
  }
}
