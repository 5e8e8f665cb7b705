/*
 * Dagger members injector for UpRemoteImpl. It wraps a Provider of XRequestCreator and writes its
 * result into the package-private requestCreator field. injectMembers guards against a null
 * target, whereas the static injectRequestCreator does not.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UpRemoteImplMembersInjector implements MembersInjector<UpRemoteImpl> {
  private static final boolean assertionsDisabled = true;

  private final Provider<XRequestCreator> requestCreatorProvider;

  public UpRemoteImplMembersInjector(Provider<XRequestCreator> provider) {
    // assertionsDisabled never changes from true, so a null provider is accepted here.
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.requestCreatorProvider = provider;
  }

  public static MembersInjector<UpRemoteImpl> create(Provider<XRequestCreator> provider) {
    return new UpRemoteImplMembersInjector(provider);
  }

  @Override
  public void injectMembers(UpRemoteImpl upRemoteImpl) {
    if (upRemoteImpl == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    upRemoteImpl.requestCreator = this.requestCreatorProvider.get();
  }

  public static void injectRequestCreator(
      UpRemoteImpl upRemoteImpl, Provider<XRequestCreator> provider) {
    upRemoteImpl.requestCreator = provider.get();
  }
}
