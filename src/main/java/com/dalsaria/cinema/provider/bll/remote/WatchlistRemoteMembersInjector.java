/*
 * Injects the requestCreator field of WatchlistRemote from a Provider, either through
 * injectMembers on an instance or through the static injectRequestCreator.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WatchlistRemoteMembersInjector implements MembersInjector<WatchlistRemote> {

  private final Provider<XRequestCreator> requestCreatorProvider;

  public WatchlistRemoteMembersInjector(
      Provider<XRequestCreator> requestCreatorProvider) {
    // Active only with JVM assertions enabled; without them, a null provider is stored and throws
    // at get().
    assert requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<WatchlistRemote> create(
      Provider<XRequestCreator> requestCreatorProvider) {
    return new WatchlistRemoteMembersInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(WatchlistRemote instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fetches from the provider on every call, so the provider decides whether instances share one
    // XRequestCreator.
    instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      WatchlistRemote instance, Provider<XRequestCreator> requestCreatorProvider) {
    // No null check, unlike injectMembers; passing a null instance throws NullPointerException
    // here.
    instance.requestCreator = requestCreatorProvider.get();
  }
}
