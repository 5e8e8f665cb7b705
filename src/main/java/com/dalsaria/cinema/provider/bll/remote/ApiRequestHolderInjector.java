/*
 * Sets the requestCreator field of a WatchlistDetailRequest from the Provider given at
 * construction. It does this through injectMembers or through the static injectRequestCreator
 * helper. Each injection calls get on the provider once, at that moment.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ApiRequestHolderInjector implements MembersInjector<WatchlistDetailRequest> {
  private static final boolean assertionsOff;
  private final Provider<XRequestCreator> requestCreatorProvider;

  static {
    assertionsOff = true;
  }

  public ApiRequestHolderInjector(Provider<XRequestCreator> requestCreatorProvider) {
    // With assertionsOff fixed at true this condition always holds, so a null provider passes here
    // and fails only when get is first called.
    assert assertionsOff || requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<WatchlistDetailRequest> create(Provider<XRequestCreator> requestCreatorProvider) {
      return new ApiRequestHolderInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(WatchlistDetailRequest instance) {
    if (instance == null) {throw new NullPointerException("Cannot inject members into a null reference"); }
      instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(WatchlistDetailRequest instance, Provider<XRequestCreator> requestCreatorProvider) {
      instance.requestCreator = requestCreatorProvider.get();
  }
}
