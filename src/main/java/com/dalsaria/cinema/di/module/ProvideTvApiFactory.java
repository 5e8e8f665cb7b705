/*
 * Wraps BllModule.provideTvApi, which creates a TvHallApi, behind Dagger's Factory<TvApi>
 * interface.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.TvApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTvApiFactory implements Factory<TvApi> {
  private final BllModule module;

  public ProvideTvApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TvApi get() {
    // Every invocation reaches the module anew, so two get() calls return two distinct objects.
    return Preconditions.checkNotNull(
        module.provideTvApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TvApi> create(BllModule module) {
    return new ProvideTvApiFactory(module);
  }
}
