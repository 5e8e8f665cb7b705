package com.dalsaria.cinema.provider.bll.inject.net;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModuleProvideRequestCreatorFactory implements Factory<XRequestCreator> {
  private final NetworkModule module;

  public DatabaseModuleProvideRequestCreatorFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public XRequestCreator get() {
    return Preconditions.checkNotNull(
        module.provideRequestCreator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<XRequestCreator> create(NetworkModule module) {
    return new DatabaseModuleProvideRequestCreatorFactory(module);
  }
}
