/*
 * Dagger factory that yields a UserPreferenceDao by calling DatabaseModule.provideRecordDao on
 * every get. It throws NullPointerException with the given message if that returns null, and
 * caches nothing itself.
 */
package com.dalsaria.cinema.provider.bll.database;

import com.dalsaria.cinema.provider.dal.db.dao.api.UserPreferenceDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModuleProvideRecordDaoFactory implements Factory<UserPreferenceDao> {
  private final DatabaseModule module;

  public DatabaseModuleProvideRecordDaoFactory(DatabaseModule module) {
    // Checked only with assertions enabled; a null module otherwise surfaces in get.
    assert module != null;
    this.module = module;
  }

  public UserPreferenceDao get() {
    return Preconditions.checkNotNull(
        module.provideRecordDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserPreferenceDao> create(DatabaseModule module) {
    return new DatabaseModuleProvideRecordDaoFactory(module);
  }
}
