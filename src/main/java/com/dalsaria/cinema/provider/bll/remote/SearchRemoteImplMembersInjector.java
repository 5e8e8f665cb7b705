/*
 * Dagger members injector for SearchRemoteImpl. It keeps a Provider of XRequestCreator and copies
 * provider.get() into the package-private requestCreator field. injectMembers throws on a null
 * target, while the static injectRequestCreator assigns directly.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SearchRemoteImplMembersInjector implements MembersInjector<SearchRemoteImpl> {
  private static final boolean assertionsDisabled = true;

  private final Provider<XRequestCreator> requestCreatorProvider;

  public SearchRemoteImplMembersInjector(Provider<XRequestCreator> provider) {
    // Because assertionsDisabled is the constant true, this guard is always false and never
    // rejects a null provider.
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.requestCreatorProvider = provider;
  }

  public static MembersInjector<SearchRemoteImpl> create(Provider<XRequestCreator> provider) {
    return new SearchRemoteImplMembersInjector(provider);
  }

  @Override
  public void injectMembers(SearchRemoteImpl searchRemoteImpl) {
    if (searchRemoteImpl == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    searchRemoteImpl.requestCreator = this.requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      SearchRemoteImpl searchRemoteImpl, Provider<XRequestCreator> provider) {
    searchRemoteImpl.requestCreator = provider.get();
  }
}
