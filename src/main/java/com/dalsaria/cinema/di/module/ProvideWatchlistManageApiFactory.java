package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.WatchlistManageApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideWatchlistManageApiFactory implements Factory<WatchlistManageApi> {
  private final BllModule module;

  public ProvideWatchlistManageApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WatchlistManageApi get() {
    return Preconditions.checkNotNull(
        module.provideWatchlistManageApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WatchlistManageApi> create(BllModule module) {
    return new ProvideWatchlistManageApiFactory(module);
  }
}
