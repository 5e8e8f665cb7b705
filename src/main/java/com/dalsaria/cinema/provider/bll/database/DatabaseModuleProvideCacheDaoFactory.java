package com.dalsaria.cinema.provider.bll.database;

import com.dalsaria.cinema.provider.dal.db.dao.api.UserDao;
import dagger.internal.e;
import dagger.internal.j;

public final class DatabaseModuleProvideCacheDaoFactory implements e {
  private final DatabaseModule module;

  public DatabaseModuleProvideCacheDaoFactory(DatabaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return get();
  }

  public UserDao get() {
    return j.a(module.provideCacheDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e<UserDao> create(DatabaseModule module) {
    return new DatabaseModuleProvideCacheDaoFactory(module);
  }
}
