package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.MovieDetailCommentApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMovieDetailCommentApiFactory implements Factory<MovieDetailCommentApi> {
  private final BllModule module;

  public ProvideMovieDetailCommentApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MovieDetailCommentApi get() {
    return Preconditions.checkNotNull(
        module.provideMovieDetailCommentApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MovieDetailCommentApi> create(BllModule module) {
    return new ProvideMovieDetailCommentApiFactory(module);
  }
}
