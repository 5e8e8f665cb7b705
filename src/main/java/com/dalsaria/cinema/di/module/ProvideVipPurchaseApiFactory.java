/*
 * Produces VipPurchaseApi values on demand by calling BllModule.provideVipPurchaseApi from get().
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.VipPurchaseApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideVipPurchaseApiFactory implements Factory<VipPurchaseApi> {
  private final BllModule module;

  public ProvideVipPurchaseApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VipPurchaseApi get() {
    return Preconditions.checkNotNull(
        module.provideVipPurchaseApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that returns the Factory interface type and applies the same null assertion as
   * the constructor.
   */
  public static Factory<VipPurchaseApi> create(BllModule module) {
    return new ProvideVipPurchaseApiFactory(module);
  }
}
