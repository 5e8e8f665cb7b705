/*
 * Sets a WatchlistDetailPresenter's watchlistRepository field to a WatchlistApi drawn from a
 * provider. injectMembers uses the provider stored at construction, while the static
 * injectPresenter makes the same assignment with a provider given by the caller.
 */
package com.dalsaria.cinema.ui.watchlistdetail;

import com.dalsaria.cinema.provider.bll.repository.WatchlistApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchlistDetailPresenter_MembersInjector implements MembersInjector<WatchlistDetailPresenter> {
  private static final boolean assertionsOff;
  
  private final Provider<WatchlistApi> dataProvider;
  
  static {
    assertionsOff = true;
  }
  
  public WatchlistDetailPresenter_MembersInjector(Provider<WatchlistApi> dataProvider) {
    if (!assertionsOff && dataProvider == null)
      throw new AssertionError(); 
    this.dataProvider = dataProvider;
  }
  
  public static MembersInjector<WatchlistDetailPresenter> create(Provider<WatchlistApi> dataProvider) {
    return new WatchlistDetailPresenter_MembersInjector(dataProvider);
  }
  
  public static void injectPresenter(WatchlistDetailPresenter presenter, Provider<WatchlistApi> dataProvider) {
    presenter.watchlistRepository = dataProvider.get();
  }
  
  @Override
  public void injectMembers(WatchlistDetailPresenter presenter) {
    // A null presenter fails here with NullPointerException before the provider is asked for a
    // WatchlistApi.
    if (presenter == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    presenter.watchlistRepository = this.dataProvider.get();
  }
}
