/*
 * Dagger factory for UserSession. get forwards to provideService, which calls
 * ServiceModule.provideService and throws NullPointerException with the given message on a null
 * result. Each call creates a new session unless a scoped provider wraps this factory.
 */
package com.dalsaria.cinema.provider.bll.service;

import com.dalsaria.cinema.provider.bll.interactor.session.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModuleProvideServiceFactory implements Factory<UserSession> {
  private final ServiceModule module;

  public ServiceModuleProvideServiceFactory(ServiceModule module) {
    // Checked only with assertions enabled; a null module otherwise fails in provideService.
    assert module != null;
    this.module = module;
  }

  @Override
  public UserSession get() {
    return provideService();
  }

  public UserSession provideService() {
    return Preconditions.checkNotNull(
        module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserSession> create(ServiceModule module) {
    return new ServiceModuleProvideServiceFactory(module);
  }
}
