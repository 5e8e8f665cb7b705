/*
 * Dagger factory that yields a GuestInfoDao by calling DatabaseModule.provideSettingDao on every
 * get. It throws NullPointerException with the given message if that returns null, and caches
 * nothing itself.
 */
package com.dalsaria.cinema.provider.bll.database;

import com.dalsaria.cinema.provider.dal.db.dao.api.GuestInfoDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModuleProvideSettingDaoFactory implements Factory<GuestInfoDao> {
  private final DatabaseModule module;

  public DatabaseModuleProvideSettingDaoFactory(DatabaseModule module) {
    // Checked only with assertions enabled; a null module otherwise surfaces in get.
    assert module != null;
    this.module = module;
  }

  public GuestInfoDao get() {
    return Preconditions.checkNotNull(
        module.provideSettingDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestInfoDao> create(DatabaseModule module) {
    return new DatabaseModuleProvideSettingDaoFactory(module);
  }
}
