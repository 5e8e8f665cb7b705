package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.FollowWatchlistApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFollowWatchlistApiFactory implements Factory<FollowWatchlistApi> {
  private final BllModule module;

  public ProvideFollowWatchlistApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FollowWatchlistApi get() {
    return Preconditions.checkNotNull(
        module.provideFollowWatchlistApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowWatchlistApi> create(BllModule module) {
    return new ProvideFollowWatchlistApiFactory(module);
  }
}
