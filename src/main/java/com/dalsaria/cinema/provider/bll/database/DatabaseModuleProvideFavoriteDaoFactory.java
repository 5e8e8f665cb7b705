package com.dalsaria.cinema.provider.bll.database;

import com.dalsaria.cinema.provider.dal.db.dao.api.FamilyMemberDao;
import dagger.internal.e;
import dagger.internal.j;

public final class DatabaseModuleProvideFavoriteDaoFactory implements e {
  private final DatabaseModule module;

  public DatabaseModuleProvideFavoriteDaoFactory(DatabaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return get();
  }

  public FamilyMemberDao get() {
    return j.a(
        module.provideFavoriteDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e<FamilyMemberDao> create(DatabaseModule module) {
    return new DatabaseModuleProvideFavoriteDaoFactory(module);
  }
}
