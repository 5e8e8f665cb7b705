/*
 * Supplies AuthenticateApi instances by delegating to BllModule.provideAuthenticateApi whenever
 * get() is called.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.AuthenticateApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAuthenticateApiFactory implements Factory<AuthenticateApi> {
  private final BllModule module;

  public ProvideAuthenticateApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthenticateApi get() {
    return Preconditions.checkNotNull(
        module.provideAuthenticateApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator typed as Factory, so callers see only the interface. It behaves exactly like
   * the constructor, including its null assertion.
   */
  public static Factory<AuthenticateApi> create(BllModule module) {
    return new ProvideAuthenticateApiFactory(module);
  }
}
