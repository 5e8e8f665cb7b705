package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.ScreenApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideScreenApiFactory implements Factory<ScreenApi> {
  private final BllModule module;

  public ProvideScreenApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ScreenApi get() {
    return Preconditions.checkNotNull(
        module.provideScreenApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenApi> create(BllModule module) {
    return new ProvideScreenApiFactory(module);
  }
}
