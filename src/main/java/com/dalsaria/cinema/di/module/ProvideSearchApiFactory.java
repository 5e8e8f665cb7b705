/*
 * Provides SearchApi, not SearchApi2, by delegating to BllModule.provideSearchApi on every get().
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.SearchApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSearchApiFactory implements Factory<SearchApi> {
  private final BllModule module;

  public ProvideSearchApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchApi get() {
    // Returns a new SearchRemoteImpl per call; a null from the module raises NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNull(
        module.provideSearchApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchApi> create(BllModule module) {
    return new ProvideSearchApiFactory(module);
  }
}
