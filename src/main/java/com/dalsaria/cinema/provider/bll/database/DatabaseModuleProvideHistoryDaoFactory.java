package com.dalsaria.cinema.provider.bll.database;

import com.dalsaria.cinema.provider.dal.db.dao.api.FamilyDao;
import dagger.internal.e;
import dagger.internal.j;

public final class DatabaseModuleProvideHistoryDaoFactory implements e {
  private final DatabaseModule module;

  public DatabaseModuleProvideHistoryDaoFactory(DatabaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return get();
  }

  public FamilyDao get() {
    return j.a(
        module.provideHistoryDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e<FamilyDao> create(DatabaseModule module) {
    return new DatabaseModuleProvideHistoryDaoFactory(module);
  }
}
