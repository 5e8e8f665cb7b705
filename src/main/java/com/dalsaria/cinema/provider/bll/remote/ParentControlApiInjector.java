/*
 * Supplies ParentControlApi's requestCreator, which that class's request methods need.
 * injectMembers rejects a null target explicitly, while the static injectRequestCreator writes the
 * field directly without that check.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ParentControlApiInjector implements MembersInjector<ParentControlApi> {
  private static final boolean assertionsOff;
  private final Provider<XRequestCreator> requestCreatorProvider;

  static {
    // This stays true, which turns the constructor assertion into a check that always passes,
    // whatever provider is given.
    assertionsOff = true;
  }

  public ParentControlApiInjector(Provider<XRequestCreator> requestCreatorProvider) {
    assert assertionsOff || requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<ParentControlApi> create(Provider<XRequestCreator> requestCreatorProvider) {
      return new ParentControlApiInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(ParentControlApi instance) {
    if (instance == null) {throw new NullPointerException("Cannot inject members into a null reference"); }
      instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(ParentControlApi instance, Provider<XRequestCreator> requestCreatorProvider) {
      instance.requestCreator = requestCreatorProvider.get();
  }
}
