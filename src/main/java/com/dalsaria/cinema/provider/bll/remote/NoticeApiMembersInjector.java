/*
 * Sets the requestCreator field of a NoticeApi from a Provider, either through an instance made by
 * create() or through the static injectRequestCreator.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeApiMembersInjector implements MembersInjector<NoticeApi> {
  private final Provider<XRequestCreator> requestCreatorProvider;

  public NoticeApiMembersInjector(
      Provider<XRequestCreator> requestCreatorProvider) {
    // The assert is checked only when JVM assertions are enabled; otherwise a null provider is
    // stored and fails at the first get().
    assert requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<NoticeApi> create(
      Provider<XRequestCreator> requestCreatorProvider) {
    return new NoticeApiMembersInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(NoticeApi instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      NoticeApi instance, Provider<XRequestCreator> requestCreatorProvider) {
    // No null check is done here, so a null instance throws NullPointerException on the field
    // write.
    instance.requestCreator = requestCreatorProvider.get();
  }
}
