/*
 * Fills the requestCreator field of a UserRepository by calling get() on the Provider it was built
 * with, once for each injection, so the provider decides whether repositories share one creator.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRepositoryInjector implements MembersInjector<UserRepository> {
  private final Provider<XRequestCreator> requestCreatorProvider;

  public UserRepositoryInjector(Provider<XRequestCreator> requestCreatorProvider) {
    assert requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<UserRepository> create(Provider<XRequestCreator> requestCreatorProvider) {
    return new UserRepositoryInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(UserRepository instance) {
    // A null instance is rejected here, before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestCreator = requestCreatorProvider.get();
  }

  /**
   * Static form that skips the null check, so a null instance fails on the field write instead.
   */
  public static void injectRequestCreatorField(UserRepository instance, Provider<XRequestCreator> requestCreatorProvider) {
    instance.requestCreator = requestCreatorProvider.get();
  }
}
