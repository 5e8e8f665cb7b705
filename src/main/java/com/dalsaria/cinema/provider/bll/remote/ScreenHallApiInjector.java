/*
 * Injects the single requestCreator dependency into ScreenHallApi from a Provider held in a final
 * field. create and the constructor build the same injector, and injectRequestCreator sets the
 * field without one.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ScreenHallApiInjector implements MembersInjector<ScreenHallApi> {
  private static final boolean assertionsOff;
  private final Provider<XRequestCreator> requestCreatorProvider;

  static {
    assertionsOff = true;
  }

  public ScreenHallApiInjector(Provider<XRequestCreator> requestCreatorProvider) {
    assert assertionsOff || requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<ScreenHallApi> create(Provider<XRequestCreator> requestCreatorProvider) {
      return new ScreenHallApiInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(ScreenHallApi instance) {
    // The explicit check gives a clear message for a null target; otherwise the instance receives
    // whatever get returns at this moment.
    if (instance == null) {throw new NullPointerException("Cannot inject members into a null reference"); }
      instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(ScreenHallApi instance, Provider<XRequestCreator> requestCreatorProvider) {
      instance.requestCreator = requestCreatorProvider.get();
  }
}
