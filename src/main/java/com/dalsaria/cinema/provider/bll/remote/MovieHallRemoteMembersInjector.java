/*
 * Injects the requestCreator field of MovieHallRemote from a Provider, either through
 * injectMembers on an instance or through the static injectRequestCreator.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MovieHallRemoteMembersInjector implements MembersInjector<MovieHallRemote> {

  private final Provider<XRequestCreator> requestCreatorProvider;

  public MovieHallRemoteMembersInjector(
      Provider<XRequestCreator> requestCreatorProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider is kept and fails at
    // the first get().
    assert requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<MovieHallRemote> create(
      Provider<XRequestCreator> requestCreatorProvider) {
    return new MovieHallRemoteMembersInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(MovieHallRemote instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every injection, so sharing of the XRequestCreator depends on the
    // provider's scope.
    instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      MovieHallRemote instance, Provider<XRequestCreator> requestCreatorProvider) {
    // Skips the null check that injectMembers makes; a null instance fails with
    // NullPointerException here.
    instance.requestCreator = requestCreatorProvider.get();
  }
}
