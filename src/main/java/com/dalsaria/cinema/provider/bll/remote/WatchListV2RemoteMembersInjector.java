/*
 * Injects the requestCreator field of WatchListV2Remote from a Provider, through injectMembers on
 * an instance or through the static injectRequestCreator, which does the same assignment.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WatchListV2RemoteMembersInjector implements MembersInjector<WatchListV2Remote> {

  private final Provider<XRequestCreator> requestCreatorProvider;

  public WatchListV2RemoteMembersInjector(
      Provider<XRequestCreator> requestCreatorProvider) {
    // This guard applies only with JVM assertions enabled; without them, a null provider is stored
    // and throws at the first injection.
    assert requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<WatchListV2Remote> create(
      Provider<XRequestCreator> requestCreatorProvider) {
    return new WatchListV2RemoteMembersInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(WatchListV2Remote instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Pulls a fresh value from the provider on each injection; whether it is a shared instance
    // depends on the provider.
    instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      WatchListV2Remote instance, Provider<XRequestCreator> requestCreatorProvider) {
    // No null check on instance, unlike injectMembers; a null instance throws NullPointerException
    // on the field write.
    instance.requestCreator = requestCreatorProvider.get();
  }
}
