/*
 * Builds UpApi instances by deferring to BllModule.provideUpApi and rejects a null return.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.UpApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideUpApiFactory implements Factory<UpApi> {
  private final BllModule module;

  public ProvideUpApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UpApi get() {
    return Preconditions.checkNotNull(
        module.provideUpApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to new ProvideUpApiFactory(module), but typed as Factory<UpApi> for callers.
   */
  public static Factory<UpApi> create(BllModule module) {
    return new ProvideUpApiFactory(module);
  }
}
