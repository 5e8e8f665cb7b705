/*
 * Dagger factory that yields a FamilyMemberDao by calling DatabaseModule.provideFavoriteDao on
 * every get. It throws NullPointerException with the given message if that returns null, and holds
 * no cached instance.
 */
package com.dalsaria.cinema.provider.bll.database;

import com.dalsaria.cinema.provider.dal.db.dao.api.FamilyMemberDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModuleProvideFavoriteDaoFactory implements Factory<FamilyMemberDao> {
  private final DatabaseModule module;

  public DatabaseModuleProvideFavoriteDaoFactory(DatabaseModule module) {
    // Checked only with assertions enabled; a null module otherwise surfaces in get.
    assert module != null;
    this.module = module;
  }

  public FamilyMemberDao get() {
    return Preconditions.checkNotNull(
        module.provideFavoriteDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FamilyMemberDao> create(DatabaseModule module) {
    return new DatabaseModuleProvideFavoriteDaoFactory(module);
  }
}
