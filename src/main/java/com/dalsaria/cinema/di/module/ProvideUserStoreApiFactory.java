/*
 * Connects BllModule.provideUserStoreApi to the Factory interface so a UserDataManager can be
 * injected wherever UserStoreApi is requested.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.UserStoreApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideUserStoreApiFactory implements Factory<UserStoreApi> {
  private final BllModule module;

  public ProvideUserStoreApiFactory(BllModule module) {
    // The null check is skipped unless assertions are enabled at runtime.
    assert module != null;
    this.module = module;
  }

  @Override
  public UserStoreApi get() {
    return Preconditions.checkNotNull(
        module.provideUserStoreApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserStoreApi> create(BllModule module) {
    return new ProvideUserStoreApiFactory(module);
  }
}
