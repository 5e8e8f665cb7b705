/*
 * Adapts BllModule.provideWatchlistCommentApi, which creates a WatchlistCommentRemote, to Dagger's
 * Factory<WatchlistCommentApi> contract.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.WatchlistCommentApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideWatchlistCommentApiFactory implements Factory<WatchlistCommentApi> {
  private final BllModule module;

  public ProvideWatchlistCommentApiFactory(BllModule module) {
    // The module must be non-null, but the assert enforces this only with assertions enabled;
    // otherwise get() fails with NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public WatchlistCommentApi get() {
    return Preconditions.checkNotNull(
        module.provideWatchlistCommentApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WatchlistCommentApi> create(BllModule module) {
    return new ProvideWatchlistCommentApiFactory(module);
  }
}
