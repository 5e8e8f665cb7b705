package com.dalsaria.cinema.provider.bll.database;

import com.dalsaria.cinema.provider.dal.db.dao.api.UserPreferenceDao;
import dagger.internal.e;
import dagger.internal.j;

public final class DatabaseModuleProvideRecordDaoFactory implements e {
  private final DatabaseModule module;

  public DatabaseModuleProvideRecordDaoFactory(DatabaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return get();
  }

  public UserPreferenceDao get() {
    return j.a(
        module.provideRecordDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e<UserPreferenceDao> create(DatabaseModule module) {
    return new DatabaseModuleProvideRecordDaoFactory(module);
  }
}
