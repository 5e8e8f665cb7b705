package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.HistoryApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideHistoryApiFactory implements Factory<HistoryApi> {
  private final BllModule module;

  public ProvideHistoryApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HistoryApi get() {
    return Preconditions.checkNotNull(
        module.provideHistoryApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryApi> create(BllModule module) {
    return new ProvideHistoryApiFactory(module);
  }
}
