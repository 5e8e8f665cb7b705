/*
 * Dagger members injector for StarRemoteImpl. It holds a Provider of XRequestCreator and fills the
 * package-private requestCreator field from it. injectMembers first throws on a null target; the
 * static injectRequestCreator skips that check.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class StarRemoteImplMembersInjector implements MembersInjector<StarRemoteImpl> {
  private static final boolean assertionsDisabled = true;

  private final Provider<XRequestCreator> requestCreatorProvider;

  public StarRemoteImplMembersInjector(Provider<XRequestCreator> provider) {
    // assertionsDisabled is true, so the condition is always false and a null provider passes
    // through.
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.requestCreatorProvider = provider;
  }

  public static MembersInjector<StarRemoteImpl> create(Provider<XRequestCreator> provider) {
    return new StarRemoteImplMembersInjector(provider);
  }

  @Override
  public void injectMembers(StarRemoteImpl starRemoteImpl) {
    if (starRemoteImpl == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    starRemoteImpl.requestCreator = this.requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      StarRemoteImpl starRemoteImpl, Provider<XRequestCreator> provider) {
    starRemoteImpl.requestCreator = provider.get();
  }
}
