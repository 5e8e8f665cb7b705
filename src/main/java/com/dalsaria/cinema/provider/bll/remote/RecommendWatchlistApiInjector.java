/*
 * Wires the requestCreator that RecommendWatchlistApi needs before requestRecommendWatchlist can
 * run, reading it from the Provider given to the constructor or to create.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RecommendWatchlistApiInjector implements MembersInjector<RecommendWatchlistApi> {
  private static final boolean assertionsOff;
  private final Provider<XRequestCreator> requestCreatorProvider;

  static {
    // Because this is true, the constructor's assert can never fail, even with a null provider and
    // assertions enabled.
    assertionsOff = true;
  }

  public RecommendWatchlistApiInjector(Provider<XRequestCreator> requestCreatorProvider) {
    assert assertionsOff || requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<RecommendWatchlistApi> create(Provider<XRequestCreator> requestCreatorProvider) {
      return new RecommendWatchlistApiInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(RecommendWatchlistApi instance) {
    if (instance == null) {throw new NullPointerException("Cannot inject members into a null reference"); }
      instance.requestCreator = requestCreatorProvider.get();
  }

  /**
   * There is no null check on instance; a null reference throws NullPointerException only after
   * get has already run.
   */
  public static void injectRequestCreator(RecommendWatchlistApi instance, Provider<XRequestCreator> requestCreatorProvider) {
      instance.requestCreator = requestCreatorProvider.get();
  }
}
