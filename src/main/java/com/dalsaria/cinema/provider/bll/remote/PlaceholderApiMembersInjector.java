/*
 * Sets the requestCreator field of a PlaceholderApi from a Provider, either through an instance
 * made by create() or through the static injectRequestCreator.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceholderApiMembersInjector implements MembersInjector<PlaceholderApi> {
  private final Provider<XRequestCreator> requestCreatorProvider;

  public PlaceholderApiMembersInjector(Provider<XRequestCreator> requestCreatorProvider) {
    // The assert runs only when JVM assertions are enabled; without them a null provider passes
    // here and fails at the first get().
    assert requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<PlaceholderApi> create(
      Provider<XRequestCreator> requestCreatorProvider) {
    return new PlaceholderApiMembersInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(PlaceholderApi instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      PlaceholderApi instance, Provider<XRequestCreator> requestCreatorProvider) {
    // There is no null check on instance, so null fails on the field write; get() is called on
    // every injection.
    instance.requestCreator = requestCreatorProvider.get();
  }
}
