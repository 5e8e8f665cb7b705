/*
 * Sets the recommendPresenter field of a WatchListFragmentBackwards after construction. The
 * presenter is taken from a provider, so the fragment receives whatever instance that binding
 * yields.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchListFragmentBackwards_MembersInjector
    implements MembersInjector<WatchListFragmentBackwards> {

  private final Provider<RecommendWatchlistPresenter> presenterProvider;

  public WatchListFragmentBackwards_MembersInjector(
      Provider<RecommendWatchlistPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WatchListFragmentBackwards> create(
      Provider<RecommendWatchlistPresenter> presenterProvider) {
    return new WatchListFragmentBackwards_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WatchListFragmentBackwards instance) {
    // A null fragment is rejected with a descriptive message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs after the fragment already exists, so the presenter is not available in the fragment's
    // constructor.
    instance.recommendPresenter = presenterProvider.get();
  }

  public static void injectWithProvider(
      WatchListFragmentBackwards instance,
      Provider<RecommendWatchlistPresenter> presenterProvider) {
    // Same assignment without the null check, for callers that already hold a provider.
    instance.recommendPresenter = presenterProvider.get();
  }
}
