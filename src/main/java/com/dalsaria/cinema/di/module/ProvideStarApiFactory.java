/*
 * Wraps BllModule.provideStarApi as a Factory that keeps the module reference and asks it for a
 * StarApi each time get() runs.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.StarApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideStarApiFactory implements Factory<StarApi> {
  private final BllModule module;

  public ProvideStarApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StarApi get() {
    return Preconditions.checkNotNull(
        module.provideStarApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor that returns the Factory interface.
   */
  public static Factory<StarApi> create(BllModule module) {
    return new ProvideStarApiFactory(module);
  }
}
