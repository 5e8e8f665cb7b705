/*
 * Delegates Factory<VipOrderApi>.get() to BllModule.provideVipOrderApi, holding the module as its
 * only field.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.VipOrderApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideVipOrderApiFactory implements Factory<VipOrderApi> {
  private final BllModule module;

  public ProvideVipOrderApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VipOrderApi get() {
    // The module returns a new VipOrderRepository each time, and checkNotNull ensures callers
    // never receive null.
    return Preconditions.checkNotNull(
        module.provideVipOrderApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VipOrderApi> create(BllModule module) {
    return new ProvideVipOrderApiFactory(module);
  }
}
