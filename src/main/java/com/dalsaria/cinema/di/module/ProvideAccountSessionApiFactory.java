/*
 * Exposes BllModule.provideAccountSessionApi as a Factory<AccountSessionApi>; the module is fixed
 * at construction and consulted on each request.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.AccountSessionApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAccountSessionApiFactory implements Factory<AccountSessionApi> {
  private final BllModule module;

  public ProvideAccountSessionApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountSessionApi get() {
    // Every call returns a new AccountRemote, and a null result throws NullPointerException with
    // the quoted message.
    return Preconditions.checkNotNull(
        module.provideAccountSessionApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountSessionApi> create(BllModule module) {
    return new ProvideAccountSessionApiFactory(module);
  }
}
