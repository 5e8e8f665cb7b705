/*
 * Dagger module that binds each DAO interface to a newly created implementation. Every method
 * carries @ProviderScope, so a component of that scope calls each one at most once and reuses the
 * result. Dagger binds by return type, so method names such as provideCacheDao have no effect on
 * which DAO is injected; they only decide the generated factory class names.
 */
package com.dalsaria.cinema.provider.bll.database;

import com.dalsaria.cinema.provider.bll.inject.scope.ProviderScope;
import com.dalsaria.cinema.provider.dal.db.dao.api.FamilyDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.FamilyMemberDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.GuestInfoDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.UserDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.UserPreferenceDao;
import com.dalsaria.cinema.provider.dal.db.dao.impl.FamilyDaoImpl;
import com.dalsaria.cinema.provider.dal.db.dao.impl.FamilyMemberDaoImpl;
import com.dalsaria.cinema.provider.dal.db.dao.impl.GuestInfoDaoImpl;
import com.dalsaria.cinema.provider.dal.db.dao.impl.UserDaoImpl;
import com.dalsaria.cinema.provider.dal.db.dao.impl.UserPreferenceDaoImpl;
import dagger.Module;
import dagger.Provides;

/**
 * 描述：用于提供数据库Dao
 */
@Module
public class DatabaseModule {


    @ProviderScope
    @Provides
    public UserDao provideCacheDao() {
        return new UserDaoImpl();
    }

    @ProviderScope
    @Provides
    public FamilyDao provideHistoryDao() {
        return new FamilyDaoImpl();
    }

    @ProviderScope
    @Provides
    public FamilyMemberDao provideFavoriteDao() {
        return new FamilyMemberDaoImpl();
    }

    @ProviderScope
    @Provides
    public UserPreferenceDao provideRecordDao() {
        return new UserPreferenceDaoImpl();
    }

    @ProviderScope
    @Provides
    public GuestInfoDao provideSettingDao() {
        return new GuestInfoDaoImpl();
    }


}
