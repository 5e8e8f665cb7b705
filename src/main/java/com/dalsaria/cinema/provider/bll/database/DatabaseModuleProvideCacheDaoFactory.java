/*
 * Dagger factory that produces a UserDao by calling DatabaseModule.provideCacheDao on each get. A
 * null result throws NullPointerException with the given message. It keeps no instance itself; any
 * caching comes from the provider that wraps it.
 */
package com.dalsaria.cinema.provider.bll.database;

import com.dalsaria.cinema.provider.dal.db.dao.api.UserDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModuleProvideCacheDaoFactory implements Factory<UserDao> {
  private final DatabaseModule module;

  public DatabaseModuleProvideCacheDaoFactory(DatabaseModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module fails later, in
    // get.
    assert module != null;
    this.module = module;
  }

  public UserDao get() {
    return Preconditions.checkNotNull(module.provideCacheDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDao> create(DatabaseModule module) {
    return new DatabaseModuleProvideCacheDaoFactory(module);
  }
}
