/*
 * Injects the requestCreator field of AccountRemote from a Provider, either through injectMembers
 * on an instance or through the static injectRequestCreator.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AccountRemoteMembersInjector implements MembersInjector<AccountRemote> {

  private final Provider<XRequestCreator> requestCreatorProvider;

  public AccountRemoteMembersInjector(
      Provider<XRequestCreator> requestCreatorProvider) {
    // The assert runs only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, at get().
    assert requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<AccountRemote> create(
      Provider<XRequestCreator> requestCreatorProvider) {
    return new AccountRemoteMembersInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(AccountRemote instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so whether instances share one XRequestCreator is up to the
    // provider.
    instance.requestCreator = requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      AccountRemote instance, Provider<XRequestCreator> requestCreatorProvider) {
    // No null check here; a null instance throws NullPointerException on the assignment.
    instance.requestCreator = requestCreatorProvider.get();
  }
}
