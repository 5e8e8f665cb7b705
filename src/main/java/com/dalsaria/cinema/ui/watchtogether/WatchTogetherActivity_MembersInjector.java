/*
 * Sets the presenter field of a WatchTogetherActivity from a Provider so that Dagger can inject
 * the activity. create builds the injector, and injectPresenter makes the same assignment for a
 * caller that holds its own provider.
 */
package com.dalsaria.cinema.ui.watchtogether;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchTogetherActivity_MembersInjector implements MembersInjector<WatchTogetherActivity> {
  private final Provider<WatchTogetherPresenter> presenterProvider;

  public WatchTogetherActivity_MembersInjector(Provider<WatchTogetherPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WatchTogetherActivity> create(Provider<WatchTogetherPresenter> presenterProvider) {
    return new WatchTogetherActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WatchTogetherActivity instance) {
    // A null instance fails here with a NullPointerException that carries a clear message, before
    // any provider call; injectPresenter has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so the provider's scope decides whether two
    // activities share a presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(WatchTogetherActivity instance, Provider<WatchTogetherPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
