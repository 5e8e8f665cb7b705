package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.ApiMarker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApiMarkerFactory implements Factory<ApiMarker> {
  private final BllModule module;

  public ProvideApiMarkerFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiMarker get() {
    return Preconditions.checkNotNull(
        module.provideApiMarker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiMarker> create(BllModule module) {
    return new ProvideApiMarkerFactory(module);
  }
}
