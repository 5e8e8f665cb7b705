/*
 * Provides one process-wide RapidORM connection to the database named "cinema", created lazily by
 * getInstance. When the connection needs an open helper, createHelper wraps an
 * AppDatabaseOpenHelper at version 12 that holds this connection as its session.
 * registerTableConfigMapper maps the five entity classes to their generated table configs.
 */
package com.dalsaria.cinema.provider.dal.db.helper;

import android.support.annotation.NonNull;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.db.model.Family;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember_RORM;
import com.dalsaria.cinema.provider.dal.db.model.Family_RORM;
import com.dalsaria.cinema.provider.dal.db.model.GuestInfo;
import com.dalsaria.cinema.provider.dal.db.model.GuestInfo_RORM;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.db.model.UserPreference;
import com.dalsaria.cinema.provider.dal.db.model.UserPreference_RORM;
import com.dalsaria.cinema.provider.dal.db.model.User_RORM;

import java.util.concurrent.ConcurrentHashMap;

public class CinemaDatabase extends com.wangjie.rapidorm.core.connection.RapidORMConnection {

    private String dbName;

    @Override
    protected com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDatabaseOpenHelperDelegate getRapidORMDatabaseOpenHelper(@NonNull String databaseName) {
        return createHelper(databaseName);
    }

    @Override
    public boolean resetDatabase(@NonNull String databaseName) {
        return super.resetDatabase(databaseName);
    }

    public static final String DATABASE_NAME = "cinema";

    private static CinemaDatabase instance;

    public String getDbName() {
        return dbName;
    }

    @Override
    public boolean resetDatabaseIfCrash() {
        resetDatabase(this.dbName);
        return true;
    }

    private CinemaDatabase(String databaseName) {
        super(databaseName);
        dbName = databaseName;
    }

    /**
     * The method is synchronized so two concurrent first calls cannot build two instances. The
     * constructor is private, so this is the only way to get one.
     */
    public static synchronized CinemaDatabase getInstance() {
        if (instance == null) {
            instance = new CinemaDatabase(DATABASE_NAME);
        }
        return instance;
    }

    protected com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDefaultSQLiteOpenHelperDelegate createHelper(@NonNull String databaseName) {
        // Passes this as the session so the helper's onCreate and onUpgrade can reach this
        // connection's DatabaseProcessor. The context comes from the AppContext singleton.
        return new com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDefaultSQLiteOpenHelperDelegate(new AppDatabaseOpenHelper(AppContext.getInstance().getContext(), databaseName, AppDatabaseOpenHelper.VERSION_12, this));
    }

    @Override
    protected void registerTableConfigMapper(ConcurrentHashMap map) {
        // User, UserPreference, Family, FamilyMember and GuestInfo each map to their matching
        // _RORM config, covering every entity type the DAOs here use.
        map.put(User.class, new User_RORM());
        map.put(UserPreference.class, new UserPreference_RORM());
        map.put(Family.class, new Family_RORM());
        map.put(FamilyMember.class, new FamilyMember_RORM());
        map.put(GuestInfo.class, new GuestInfo_RORM());

    }
}
