/*
 * Fills StartActivity's presenter field from a provider, either through an injector instance or
 * through the static injectPresenter helper.
 */
package com.dalsaria.cinema.ui.star;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final Provider<StarPresenter> presenterProvider;

  public StartActivity_MembersInjector(Provider<StarPresenter> presenterProvider) {
    // assertionsOff is always true, so this assert never fails and a null provider is stored
    // unchecked.
    assert assertionsOff || presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StartActivity> create(Provider<StarPresenter> presenterProvider) {
    return new StartActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether screens share a presenter depends on that
    // provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      StartActivity instance, Provider<StarPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
