/*
 * Supplies TogetherLookApi, backed by MovieHallRemoteImpl, by forwarding each get() to
 * BllModule.provideTogetherLookApi.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.TogetherLookApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTogetherLookApiFactory implements Factory<TogetherLookApi> {
  private final BllModule module;

  public ProvideTogetherLookApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TogetherLookApi get() {
    // Differs from the WatchTogetherApi factory, which yields a MovieHallRemote. A null result
    // here throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideTogetherLookApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TogetherLookApi> create(BllModule module) {
    return new ProvideTogetherLookApiFactory(module);
  }
}
