/*
 * Sets the requestCreator field of a LicenseAuthApi from a Provider, either through an instance
 * made by create() or through the static injectRequestCreator.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicenseAuthApiMembersInjector implements MembersInjector<LicenseAuthApi> {
  private final Provider<XRequestCreator> requestCreatorProvider;

  public LicenseAuthApiMembersInjector(
      Provider<XRequestCreator> requestCreatorProvider) {
    // The assert runs only when JVM assertions are enabled; without them a null provider is
    // accepted here and fails at the first get().
    assert requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<LicenseAuthApi> create(
      Provider<XRequestCreator> requestCreatorProvider) {
    return new LicenseAuthApiMembersInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(LicenseAuthApi instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      LicenseAuthApi instance, Provider<XRequestCreator> requestCreatorProvider) {
    // There is no null check on instance, so null fails on the field write; get() is called once
    // per injection.
    instance.requestCreator = requestCreatorProvider.get();
  }
}
