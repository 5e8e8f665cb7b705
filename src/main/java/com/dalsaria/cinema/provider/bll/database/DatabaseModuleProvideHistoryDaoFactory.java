/*
 * Dagger factory that yields a FamilyDao by calling DatabaseModule.provideHistoryDao on every get.
 * It throws NullPointerException with the given message if that returns null, and caches nothing
 * itself.
 */
package com.dalsaria.cinema.provider.bll.database;

import com.dalsaria.cinema.provider.dal.db.dao.api.FamilyDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModuleProvideHistoryDaoFactory implements Factory<FamilyDao> {
  private final DatabaseModule module;

  public DatabaseModuleProvideHistoryDaoFactory(DatabaseModule module) {
    // Checked only with assertions enabled; a null module otherwise surfaces in get.
    assert module != null;
    this.module = module;
  }

  public FamilyDao get() {
    return Preconditions.checkNotNull(
        module.provideHistoryDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FamilyDao> create(DatabaseModule module) {
    return new DatabaseModuleProvideHistoryDaoFactory(module);
  }
}
