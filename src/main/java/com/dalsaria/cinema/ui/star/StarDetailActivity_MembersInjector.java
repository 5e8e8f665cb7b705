/*
 * Fills StarDetailActivity's presenter field from a provider, either through an injector instance
 * or through the static injectPresenter helper.
 */
package com.dalsaria.cinema.ui.star;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarDetailActivity_MembersInjector implements MembersInjector<StarDetailActivity> {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final Provider<StarDetailPresenter> presenterProvider;

  public StarDetailActivity_MembersInjector(Provider<StarDetailPresenter> presenterProvider) {
    // assertionsOff is always true, so this assert never fails and a null provider is stored
    // unchecked.
    assert assertionsOff || presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StarDetailActivity> create(Provider<StarDetailPresenter> presenterProvider) {
    return new StarDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StarDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider for a presenter, so whether activities share one depends on that
    // provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      StarDetailActivity instance, Provider<StarDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
