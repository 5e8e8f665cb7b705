package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLoginApiFactory implements Factory<LoginApi> {
  private final BllModule module;

  public ProvideLoginApiFactory(BllModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginApi get() {
    return Preconditions.checkNotNull(
        module.provideLoginApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginApi> create(BllModule module) {
    return new ProvideLoginApiFactory(module);
  }
}
