package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.CinemaHistoryApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCinemaHistoryApiFactory implements Factory<CinemaHistoryApi> {
  private final BllModule module;

  public ProvideCinemaHistoryApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CinemaHistoryApi get() {
    return Preconditions.checkNotNull(
        module.provideCinemaHistoryApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CinemaHistoryApi> create(BllModule module) {
    return new ProvideCinemaHistoryApiFactory(module);
  }
}
