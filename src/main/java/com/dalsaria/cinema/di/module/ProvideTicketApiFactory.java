/*
 * Turns BllModule.provideTicketApi, which builds a UserAssetApi, into a Factory<TicketApi> that a
 * component can use.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.TicketApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTicketApiFactory implements Factory<TicketApi> {
  private final BllModule module;

  public ProvideTicketApiFactory(BllModule module) {
    // Enforced only when JVM assertions are enabled; otherwise a null module breaks at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public TicketApi get() {
    return Preconditions.checkNotNull(
        module.provideTicketApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TicketApi> create(BllModule module) {
    return new ProvideTicketApiFactory(module);
  }
}
