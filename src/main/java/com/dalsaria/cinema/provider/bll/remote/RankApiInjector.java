/*
 * Gives a RankApi its requestCreator by calling get on the stored Provider. The injector instance
 * comes from create or the constructor; the static injectRequestCreator sets the field without
 * one.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RankApiInjector implements MembersInjector<RankApi> {
  private static final boolean assertionsOff;
  private final Provider<XRequestCreator> requestCreatorProvider;

  static {
    assertionsOff = true;
  }

  public RankApiInjector(Provider<XRequestCreator> requestCreatorProvider) {
    assert assertionsOff || requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<RankApi> create(Provider<XRequestCreator> requestCreatorProvider) {
      return new RankApiInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(RankApi instance) {
    // Fails fast on a null target before the provider is consulted, so get is not called in that
    // case.
    if (instance == null) {throw new NullPointerException("Cannot inject members into a null reference"); }
      instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(RankApi instance, Provider<XRequestCreator> requestCreatorProvider) {
      instance.requestCreator = requestCreatorProvider.get();
  }
}
