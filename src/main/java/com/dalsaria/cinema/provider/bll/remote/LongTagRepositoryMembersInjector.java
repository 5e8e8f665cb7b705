/*
 * Dagger members injector for LongTagRepository that fills its requestCreator field from a
 * Provider, either through injectMembers on an instance or through the static injectRequestCreator
 * helper.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LongTagRepositoryMembersInjector implements MembersInjector<LongTagRepository> {
  private final Provider<XRequestCreator> requestCreatorProvider;

  public LongTagRepositoryMembersInjector(Provider<XRequestCreator> requestCreatorProvider) {
    assert requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<LongTagRepository> create(Provider<XRequestCreator> requestCreatorProvider) {
    return new LongTagRepositoryMembersInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(LongTagRepository instance) {
    // A null instance is rejected with NullPointerException rather than failing inside the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so whether instances share one creator depends on
    // the provider's scope.
    instance.requestCreator = requestCreatorProvider.get();
  }

  /**
   * Static form of the same field write, without the null check.
   */
  public static void injectRequestCreator(LongTagRepository instance, Provider<XRequestCreator> requestCreatorProvider) {
    instance.requestCreator = requestCreatorProvider.get();
  }
}
