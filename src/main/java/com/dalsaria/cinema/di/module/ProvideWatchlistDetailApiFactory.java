package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.WatchlistDetailApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideWatchlistDetailApiFactory implements Factory<WatchlistDetailApi> {
  private final BllModule module;

  public ProvideWatchlistDetailApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WatchlistDetailApi get() {
    return Preconditions.checkNotNull(
        module.provideWatchlistDetailApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WatchlistDetailApi> create(BllModule module) {
    return new ProvideWatchlistDetailApiFactory(module);
  }
}
