/*
 * Sets the repository field of a WatchTogetherPresenter from a Provider of WatchTogetherApi. The
 * presenter factory calls injectMembers right after construction, and injectDataSource makes the
 * same write with a provider the caller supplies.
 */
package com.dalsaria.cinema.ui.watchtogether;

import com.dalsaria.cinema.provider.bll.repository.WatchTogetherApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchTogetherPresenter_MembersInjector implements MembersInjector<WatchTogetherPresenter> {
  private final Provider<WatchTogetherApi> dataSourceProvider;

  public WatchTogetherPresenter_MembersInjector(Provider<WatchTogetherApi> dataSourceProvider) {
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<WatchTogetherPresenter> create(Provider<WatchTogetherApi> dataSourceProvider) {
    return new WatchTogetherPresenter_MembersInjector(dataSourceProvider);
  }

  @Override
  public void injectMembers(WatchTogetherPresenter instance) {
    // A null instance fails here with a NullPointerException that carries a clear message;
    // injectDataSource makes no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again for each injection, so its binding decides whether presenters
    // share one repository.
    instance.repository = dataSourceProvider.get();
  }

  public static void injectDataSource(WatchTogetherPresenter instance, Provider<WatchTogetherApi> dataSourceProvider) {
    instance.repository = dataSourceProvider.get();
  }
}
