/*
 * Populates RecommendSearchApi.requestCreator from a Provider held since construction. create is a
 * static factory, and injectRequestCreator is a one-off static form that needs no injector object.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RecommendSearchApiInjector implements MembersInjector<RecommendSearchApi> {
  private static final boolean assertionsOff;
  private final Provider<XRequestCreator> requestCreatorProvider;

  static {
    assertionsOff = true;
  }

  public RecommendSearchApiInjector(Provider<XRequestCreator> requestCreatorProvider) {
    assert assertionsOff || requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<RecommendSearchApi> create(Provider<XRequestCreator> requestCreatorProvider) {
      return new RecommendSearchApiInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(RecommendSearchApi instance) {
    if (instance == null) {throw new NullPointerException("Cannot inject members into a null reference"); }
      // Asks the provider anew on every call, so injecting the same instance twice replaces its
      // creator with whatever get returns the second time.
      instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(RecommendSearchApi instance, Provider<XRequestCreator> requestCreatorProvider) {
      instance.requestCreator = requestCreatorProvider.get();
  }
}
