/*
 * Sets the requestCreator field of a DramaDetailApiImpl from a Provider, either through an
 * instance made by create() or through the static injectRequestCreator.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DramaDetailApiImplMembersInjector implements MembersInjector<DramaDetailApiImpl> {
  private final Provider<XRequestCreator> requestCreatorProvider;

  public DramaDetailApiImplMembersInjector(
      Provider<XRequestCreator> requestCreatorProvider) {
    // The assert is checked only when JVM assertions are enabled; otherwise a null provider is
    // kept and fails at the first get().
    assert requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<DramaDetailApiImpl> create(
      Provider<XRequestCreator> requestCreatorProvider) {
    return new DramaDetailApiImplMembersInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(DramaDetailApiImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      DramaDetailApiImpl instance, Provider<XRequestCreator> requestCreatorProvider) {
    // Unlike injectMembers, this does no null check, so a null instance fails on the field write
    // instead.
    instance.requestCreator = requestCreatorProvider.get();
  }
}
