package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.MovieDetailApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMovieDetailApiFactory implements Factory<MovieDetailApi> {
  private final BllModule module;

  public ProvideMovieDetailApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MovieDetailApi get() {
    return Preconditions.checkNotNull(
        module.provideMovieDetailApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MovieDetailApi> create(BllModule module) {
    return new ProvideMovieDetailApiFactory(module);
  }
}
