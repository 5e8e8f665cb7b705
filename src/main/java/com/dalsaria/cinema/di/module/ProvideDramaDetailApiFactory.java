package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.DramaDetailApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDramaDetailApiFactory implements Factory<DramaDetailApi> {
  private final BllModule module;

  public ProvideDramaDetailApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DramaDetailApi get() {
    return Preconditions.checkNotNull(
        module.provideDramaDetailApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DramaDetailApi> create(BllModule module) {
    return new ProvideDramaDetailApiFactory(module);
  }
}
