/*
 * Dagger members injector that sets CreateWatchlistPresenter's repository field from its provider.
 * CreateWatchlistPresenter_Factory calls it right after it constructs each presenter.
 */
package com.dalsaria.cinema.ui.mywatchlist.createwatchlist;

import com.dalsaria.cinema.provider.bll.repository.WatchlistDetailApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateWatchlistPresenter_MembersInjector implements MembersInjector<CreateWatchlistPresenter> {
  private final Provider<WatchlistDetailApi> repositoryProvider;

  public CreateWatchlistPresenter_MembersInjector(Provider<WatchlistDetailApi> repositoryProvider) {
    // Asserts run only with assertions enabled, so without them a null provider shows up at the
    // first injection.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CreateWatchlistPresenter> create(Provider<WatchlistDetailApi> repositoryProvider) {
    return new CreateWatchlistPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CreateWatchlistPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }

  /**
   * Unlike the instance method, this static method does not reject a null instance before writing
   * the field.
   */
  public static void injectMembers(CreateWatchlistPresenter instance,
      Provider<WatchlistDetailApi> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }
}
