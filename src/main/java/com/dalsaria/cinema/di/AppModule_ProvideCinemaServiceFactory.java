/*
 * Adapts AppModule.provideCinemaService to a Dagger Factory. Each get calls the module and throws
 * a NullPointerException on a null result, while create builds a factory. The proxy calls the
 * module directly and skips that check.
 */
package com.dalsaria.cinema.di;

import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCinemaServiceFactory implements Factory<KeyValueStore> {
  private final AppModule module;

  public AppModule_ProvideCinemaServiceFactory(AppModule module) {
    // The assert runs only when assertions are enabled, so otherwise a null module fails later, in
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public KeyValueStore get() {
    return Preconditions.checkNotNull(
        module.provideCinemaService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeyValueStore> create(AppModule module) {
    return new AppModule_ProvideCinemaServiceFactory(module);
  }

  /** Proxies {@link AppModule#provideCinemaService()}. */
  public static KeyValueStore proxyProvideCinemaService(AppModule instance) {
    return instance.provideCinemaService();
  }
}
