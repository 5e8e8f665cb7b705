package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.FavoriteApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFavoriteApiFactory implements Factory<FavoriteApi> {
  private final BllModule module;

  public ProvideFavoriteApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FavoriteApi get() {
    return Preconditions.checkNotNull(
        module.provideFavoriteApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoriteApi> create(BllModule module) {
    return new ProvideFavoriteApiFactory(module);
  }
}
