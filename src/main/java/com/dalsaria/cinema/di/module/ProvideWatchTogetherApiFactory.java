/*
 * Exposes BllModule.provideWatchTogetherApi, which builds a MovieHallRemote, through
 * Factory<WatchTogetherApi>.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.WatchTogetherApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideWatchTogetherApiFactory implements Factory<WatchTogetherApi> {
  private final BllModule module;

  public ProvideWatchTogetherApiFactory(BllModule module) {
    // This guard runs only under assertions. With assertions off, a null module is stored and the
    // failure moves to get(), where calling provideWatchTogetherApi on it throws
    // NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public WatchTogetherApi get() {
    return Preconditions.checkNotNull(
        module.provideWatchTogetherApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WatchTogetherApi> create(BllModule module) {
    return new ProvideWatchTogetherApiFactory(module);
  }
}
