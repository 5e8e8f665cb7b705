package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.FilmPlayBillApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFilmPlayBillApiFactory implements Factory<FilmPlayBillApi> {
  private final BllModule module;

  public ProvideFilmPlayBillApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FilmPlayBillApi get() {
    return Preconditions.checkNotNull(
        module.provideFilmPlayBillApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilmPlayBillApi> create(BllModule module) {
    return new ProvideFilmPlayBillApiFactory(module);
  }
}
