package com.dalsaria.cinema.provider.bll.database;

import com.dalsaria.cinema.provider.dal.db.dao.api.UserDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModuleProvideUserDaoFactory implements Factory<UserDao> {
  private final DatabaseModule module;

  public DatabaseModuleProvideUserDaoFactory(DatabaseModule module) {
    assert module != null;
    this.module = module;
  }

  public UserDao get() {
    return Preconditions.checkNotNull(module.provideUserDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDao> create(DatabaseModule module) {
    return new DatabaseModuleProvideUserDaoFactory(module);
  }
}
