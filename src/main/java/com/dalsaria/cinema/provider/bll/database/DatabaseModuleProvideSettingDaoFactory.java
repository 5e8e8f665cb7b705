package com.dalsaria.cinema.provider.bll.database;

import com.dalsaria.cinema.provider.dal.db.dao.api.GuestInfoDao;
import dagger.internal.e;
import dagger.internal.j;

public final class DatabaseModuleProvideSettingDaoFactory implements e {
  private final DatabaseModule module;

  public DatabaseModuleProvideSettingDaoFactory(DatabaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return get();
  }

  public GuestInfoDao get() {
    return j.a(
        module.provideSettingDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e<GuestInfoDao> create(DatabaseModule module) {
    return new DatabaseModuleProvideSettingDaoFactory(module);
  }
}
