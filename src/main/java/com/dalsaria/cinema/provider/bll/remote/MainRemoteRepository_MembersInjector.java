/*
 * Implements Dagger's MembersInjector for MainRemoteRepository. It keeps one Provider per injected
 * field, and on injectMembers it takes a value from each Provider and assigns it straight to the
 * package-private field. The static helpers fill a single field each.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.db.dao.api.UserPreferenceDao;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainRemoteRepository_MembersInjector implements MembersInjector<MainRemoteRepository> {
  private final Provider<XRequestCreator> requestCreatorProvider;
  private final Provider<UserPreferenceDao> localDbProvider;

  public MainRemoteRepository_MembersInjector(
      Provider<XRequestCreator> requestCreatorProvider, Provider<UserPreferenceDao> localDbProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is
    // accepted here and fails later at get().
    assert requestCreatorProvider != null;
    this.requestCreatorProvider = requestCreatorProvider;
    assert localDbProvider != null;
    this.localDbProvider = localDbProvider;
  }

  public static MembersInjector<MainRemoteRepository> create(
      Provider<XRequestCreator> requestCreatorProvider, Provider<UserPreferenceDao> localDbProvider) {
    return new MainRemoteRepository_MembersInjector(requestCreatorProvider, localDbProvider);
  }

  @Override
  public void injectMembers(MainRemoteRepository instance) {
    // A null target is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestCreator = requestCreatorProvider.get();
    instance.localDb = localDbProvider.get();
  }

  /**
   * Sets only requestCreator, with no null check on the instance.
   */
  public static void injectRequestCreator(MainRemoteRepository instance,
      Provider<XRequestCreator> requestCreatorProvider) {
    instance.requestCreator = requestCreatorProvider.get();
  }

  /**
   * Sets only localDb, reading one value from the given provider.
   */
  public static void injectLocalDb(MainRemoteRepository instance,
      Provider<UserPreferenceDao> localDbProvider) {
    instance.localDb = localDbProvider.get();
  }
}
