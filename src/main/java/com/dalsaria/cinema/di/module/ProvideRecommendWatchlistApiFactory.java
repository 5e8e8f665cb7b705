/*
 * Delegates to BllModule.provideRecommendWatchlistApi so that the remote-package
 * RecommendWatchlistApi class can be injected as the repository interface of the same name.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.RecommendWatchlistApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRecommendWatchlistApiFactory implements Factory<RecommendWatchlistApi> {
  private final BllModule module;

  public ProvideRecommendWatchlistApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RecommendWatchlistApi get() {
    // Nothing is cached here: each get() constructs a new object through the module and fails fast
    // on null.
    return Preconditions.checkNotNull(
        module.provideRecommendWatchlistApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecommendWatchlistApi> create(BllModule module) {
    return new ProvideRecommendWatchlistApiFactory(module);
  }
}
