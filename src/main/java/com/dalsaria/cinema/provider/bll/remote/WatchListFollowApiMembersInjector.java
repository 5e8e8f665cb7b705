/*
 * Sets the requestCreator field of a WatchListFollowApi from a Provider, either through an
 * instance made by create() or through the static injectRequestCreator.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchListFollowApiMembersInjector implements MembersInjector<WatchListFollowApi> {
  private final Provider<XRequestCreator> requestCreatorProvider;

  public WatchListFollowApiMembersInjector(
      Provider<XRequestCreator> requestCreatorProvider) {
    // The assert runs only when JVM assertions are enabled; without them a null provider is
    // accepted and fails at the first get().
    assert requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<WatchListFollowApi> create(
      Provider<XRequestCreator> requestCreatorProvider) {
    return new WatchListFollowApiMembersInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(WatchListFollowApi instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      WatchListFollowApi instance, Provider<XRequestCreator> requestCreatorProvider) {
    // There is no null check on instance here, so null throws NullPointerException on the field
    // write.
    instance.requestCreator = requestCreatorProvider.get();
  }
}
