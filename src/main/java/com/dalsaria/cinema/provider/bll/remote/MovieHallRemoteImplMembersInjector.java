/*
 * Dagger members injector for MovieHallRemoteImpl. It stores a Provider of XRequestCreator and
 * sets the target's package-private requestCreator from provider.get(). injectMembers refuses a
 * null target with a NullPointerException, and the static injectRequestCreator does the same
 * assignment without that check.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MovieHallRemoteImplMembersInjector implements MembersInjector<MovieHallRemoteImpl> {
  private static final boolean assertionsDisabled = true;

  private final Provider<XRequestCreator> requestCreatorProvider;

  public MovieHallRemoteImplMembersInjector(Provider<XRequestCreator> provider) {
    // assertionsDisabled is always true, so this branch cannot throw and a null provider is simply
    // kept.
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.requestCreatorProvider = provider;
  }

  public static MembersInjector<MovieHallRemoteImpl> create(Provider<XRequestCreator> provider) {
    return new MovieHallRemoteImplMembersInjector(provider);
  }

  @Override
  public void injectMembers(MovieHallRemoteImpl movieHallRemoteImpl) {
    if (movieHallRemoteImpl == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    movieHallRemoteImpl.requestCreator = this.requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      MovieHallRemoteImpl movieHallRemoteImpl, Provider<XRequestCreator> provider) {
    movieHallRemoteImpl.requestCreator = provider.get();
  }
}
