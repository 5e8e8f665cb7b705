package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.ParentControlApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideParentControlApiFactory implements Factory<ParentControlApi> {
  private final BllModule module;

  public ProvideParentControlApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ParentControlApi get() {
    return Preconditions.checkNotNull(
        module.provideParentControlApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ParentControlApi> create(BllModule module) {
    return new ProvideParentControlApiFactory(module);
  }
}
