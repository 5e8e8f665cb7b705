package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.MainApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMainApiFactory implements Factory<MainApi> {
  private final BllModule module;

  public ProvideMainApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainApi get() {
    return Preconditions.checkNotNull(
        module.provideMainApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainApi> create(BllModule module) {
    return new ProvideMainApiFactory(module);
  }
}
