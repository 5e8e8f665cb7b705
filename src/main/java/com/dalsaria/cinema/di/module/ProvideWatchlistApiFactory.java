/*
 * Feeds WatchlistApi to a component by forwarding get() to BllModule.provideWatchlistApi.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.WatchlistApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideWatchlistApiFactory implements Factory<WatchlistApi> {
  private final BllModule module;

  public ProvideWatchlistApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WatchlistApi get() {
    // Returns a new WatchlistRemote per call; nothing is cached here, and a null return becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideWatchlistApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WatchlistApi> create(BllModule module) {
    return new ProvideWatchlistApiFactory(module);
  }
}
