package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.RankApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRankApiFactory implements Factory<RankApi> {
  private final BllModule module;

  public ProvideRankApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RankApi get() {
    return Preconditions.checkNotNull(
        module.provideRankApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RankApi> create(BllModule module) {
    return new ProvideRankApiFactory(module);
  }
}
