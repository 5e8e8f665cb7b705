/*
 * Sets the requestCreator field of a FollowApi from a Provider, either through an instance made by
 * create() or through the static injectRequestCreator.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowApiMembersInjector implements MembersInjector<FollowApi> {
  private final Provider<XRequestCreator> requestCreatorProvider;

  public FollowApiMembersInjector(
      Provider<XRequestCreator> requestCreatorProvider) {
    // The assert is checked only when JVM assertions are enabled; otherwise a null provider is
    // stored and fails at the first get().
    assert requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<FollowApi> create(
      Provider<XRequestCreator> requestCreatorProvider) {
    return new FollowApiMembersInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(FollowApi instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      FollowApi instance, Provider<XRequestCreator> requestCreatorProvider) {
    // No null check is done here, so a null instance throws NullPointerException on the field
    // write.
    instance.requestCreator = requestCreatorProvider.get();
  }
}
