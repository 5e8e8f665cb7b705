package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.MemberGrowthApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMemberGrowthApiFactory implements Factory<MemberGrowthApi> {
  private final BllModule module;

  public ProvideMemberGrowthApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MemberGrowthApi get() {
    return Preconditions.checkNotNull(
        module.provideMemberGrowthApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MemberGrowthApi> create(BllModule module) {
    return new ProvideMemberGrowthApiFactory(module);
  }
}
