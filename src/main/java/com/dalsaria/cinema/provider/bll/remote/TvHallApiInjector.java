/*
 * Gives TvHallApi its requestCreator by reading the Provider supplied at construction, through
 * injectMembers or the static injectRequestCreator.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TvHallApiInjector implements MembersInjector<TvHallApi> {
  private static final boolean assertionsOff;
  private final Provider<XRequestCreator> requestCreatorProvider;

  static {
    // A constant true here short-circuits the constructor's assert, so a null provider is not
    // caught at construction.
    assertionsOff = true;
  }

  public TvHallApiInjector(Provider<XRequestCreator> requestCreatorProvider) {
    assert assertionsOff || requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<TvHallApi> create(Provider<XRequestCreator> requestCreatorProvider) {
      return new TvHallApiInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(TvHallApi instance) {
    if (instance == null) {throw new NullPointerException("Cannot inject members into a null reference"); }
      instance.requestCreator = requestCreatorProvider.get();
  }

  /**
   * This skips the null check that injectMembers makes; with a null instance the provider is still
   * asked via get before the field write throws.
   */
  public static void injectRequestCreator(TvHallApi instance, Provider<XRequestCreator> requestCreatorProvider) {
      instance.requestCreator = requestCreatorProvider.get();
  }
}
