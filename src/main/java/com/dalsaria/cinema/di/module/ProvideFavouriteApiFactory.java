/*
 * Wraps BllModule.provideFavouriteApi, the FavouriteRemoteImpl binding that is distinct from
 * FavoriteApi, in Dagger's Factory contract.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.FavouriteApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFavouriteApiFactory implements Factory<FavouriteApi> {
  private final BllModule module;

  public ProvideFavouriteApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FavouriteApi get() {
    // Each call builds a new FavouriteRemoteImpl through the module, and checkNotNull turns a null
    // return into a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFavouriteApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavouriteApi> create(BllModule module) {
    return new ProvideFavouriteApiFactory(module);
  }
}
