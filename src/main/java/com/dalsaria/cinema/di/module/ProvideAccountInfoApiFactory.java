/*
 * Adapts BllModule.provideAccountInfoApi to Dagger's Factory interface, holding the module by
 * reference and delegating to it on every get().
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.AccountInfoApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAccountInfoApiFactory implements Factory<AccountInfoApi> {
  private final BllModule module;

  public ProvideAccountInfoApiFactory(BllModule module) {
    // This check runs only when JVM assertions are enabled; otherwise a null module fails later as
    // a NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountInfoApi get() {
    return Preconditions.checkNotNull(
        module.provideAccountInfoApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountInfoApi> create(BllModule module) {
    return new ProvideAccountInfoApiFactory(module);
  }
}
