package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.FollowUpApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFollowUpApiFactory implements Factory<FollowUpApi> {
  private final BllModule module;

  public ProvideFollowUpApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FollowUpApi get() {
    return Preconditions.checkNotNull(
        module.provideFollowUpApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowUpApi> create(BllModule module) {
    return new ProvideFollowUpApiFactory(module);
  }
}
