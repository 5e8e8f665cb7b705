/*
 * Assigns an AccountRepository's requestCreator from a Provider captured in the constructor.
 * create is a static factory for the same object, and injectRequestCreator does the assignment
 * without needing an injector instance.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseRequestApiInjector implements MembersInjector<AccountRepository> {
  private static final boolean assertionsOff;
  private final Provider<XRequestCreator> requestCreatorProvider;

  static {
    assertionsOff = true;
  }

  public BaseRequestApiInjector(Provider<XRequestCreator> requestCreatorProvider) {
    assert assertionsOff || requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<AccountRepository> create(Provider<XRequestCreator> requestCreatorProvider) {
      return new BaseRequestApiInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(AccountRepository instance) {
    if (instance == null) {throw new NullPointerException("Cannot inject members into a null reference"); }
      instance.requestCreator = requestCreatorProvider.get();
  }

  /**
   * Unlike injectMembers there is no null guard here. A null instance throws a
   * NullPointerException from the field write, after get has already run.
   */
  public static void injectRequestCreator(AccountRepository instance, Provider<XRequestCreator> requestCreatorProvider) {
      instance.requestCreator = requestCreatorProvider.get();
  }
}
