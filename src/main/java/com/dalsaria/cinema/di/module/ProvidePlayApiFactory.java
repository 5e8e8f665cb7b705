/*
 * Bridges BllModule.providePlayApi to Factory<PlayApi>; the stored module is the only state and
 * never changes after construction.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.PlayApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePlayApiFactory implements Factory<PlayApi> {
  private final BllModule module;

  public ProvidePlayApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlayApi get() {
    return Preconditions.checkNotNull(
        module.providePlayApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same result as the public constructor, returned as the Factory interface type.
   */
  public static Factory<PlayApi> create(BllModule module) {
    return new ProvidePlayApiFactory(module);
  }
}
