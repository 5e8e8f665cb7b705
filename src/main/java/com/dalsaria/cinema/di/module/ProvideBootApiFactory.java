package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.BootApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBootApiFactory implements Factory<BootApi> {
  private final BllModule module;

  public ProvideBootApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BootApi get() {
    return Preconditions.checkNotNull(
        module.provideBootApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BootApi> create(BllModule module) {
    return new ProvideBootApiFactory(module);
  }
}
