/*
 * Wraps BllModule.provideWatchListV2Api, the WatchListV2Remote binding kept apart from
 * WatchlistApi, as a Factory.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.WatchListV2Api;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideWatchListV2ApiFactory implements Factory<WatchListV2Api> {
  private final BllModule module;

  public ProvideWatchListV2ApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WatchListV2Api get() {
    // Each request goes back to the module and yields a new instance; a null result causes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideWatchListV2Api(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WatchListV2Api> create(BllModule module) {
    return new ProvideWatchListV2ApiFactory(module);
  }
}
