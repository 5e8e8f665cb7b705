/*
 * Injects the requestCreator field of WatchlistCommentRemote from a Provider, either through
 * injectMembers on an instance or through the static injectRequestCreator.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WatchlistCommentRemoteMembersInjector implements MembersInjector<WatchlistCommentRemote> {

  private final Provider<XRequestCreator> requestCreatorProvider;

  public WatchlistCommentRemoteMembersInjector(
      Provider<XRequestCreator> requestCreatorProvider) {
    // Enforced only when JVM assertions are enabled; otherwise a null provider is accepted and
    // fails with NullPointerException at the first injection.
    assert requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<WatchlistCommentRemote> create(
      Provider<XRequestCreator> requestCreatorProvider) {
    return new WatchlistCommentRemoteMembersInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(WatchlistCommentRemote instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() each time, so every injected instance receives whatever the provider returns at
    // that moment.
    instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      WatchlistCommentRemote instance, Provider<XRequestCreator> requestCreatorProvider) {
    // Unlike injectMembers, this has no null check, so a null instance throws NullPointerException
    // on the assignment.
    instance.requestCreator = requestCreatorProvider.get();
  }
}
