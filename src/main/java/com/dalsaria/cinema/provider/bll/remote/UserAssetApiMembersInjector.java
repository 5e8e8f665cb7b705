/*
 * Sets the requestCreator field of a UserAssetApi from a Provider, either through an instance made
 * by create() or through the static injectRequestCreator.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAssetApiMembersInjector implements MembersInjector<UserAssetApi> {
  private final Provider<XRequestCreator> requestCreatorProvider;

  public UserAssetApiMembersInjector(
      Provider<XRequestCreator> requestCreatorProvider) {
    // The assert is checked only when JVM assertions are enabled; otherwise a null provider is
    // kept and fails at the first get().
    assert requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<UserAssetApi> create(
      Provider<XRequestCreator> requestCreatorProvider) {
    return new UserAssetApiMembersInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(UserAssetApi instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      UserAssetApi instance, Provider<XRequestCreator> requestCreatorProvider) {
    // Unlike injectMembers, this does no null check, so a null instance fails on the field write.
    instance.requestCreator = requestCreatorProvider.get();
  }
}
