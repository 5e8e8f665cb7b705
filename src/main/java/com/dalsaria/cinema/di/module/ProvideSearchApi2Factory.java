package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.SearchApi2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSearchApi2Factory implements Factory<SearchApi2> {
  private final BllModule module;

  public ProvideSearchApi2Factory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchApi2 get() {
    return Preconditions.checkNotNull(
        module.provideSearchApi2(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchApi2> create(BllModule module) {
    return new ProvideSearchApi2Factory(module);
  }
}
