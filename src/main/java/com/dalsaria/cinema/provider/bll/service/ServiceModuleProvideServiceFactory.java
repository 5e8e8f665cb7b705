package com.dalsaria.cinema.provider.bll.service;

import com.dalsaria.cinema.provider.bll.interactor.session.UserSession;
import dagger.internal.e;
import dagger.internal.j;

public final class ServiceModuleProvideServiceFactory implements e {
  private final ServiceModule module;

  public ServiceModuleProvideServiceFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideService();
  }

  public UserSession provideService() {
    return j.a(
        module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e<UserSession> create(ServiceModule module) {
    return new ServiceModuleProvideServiceFactory(module);
  }
}
