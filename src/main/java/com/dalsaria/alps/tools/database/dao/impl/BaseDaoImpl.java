/*
 * Base DAO that binds each subclass to the RapidORM connection registered under the Alps database
 * key, the same key EventDatabase.getInstance passes as its storage path.
 */
package com.dalsaria.alps.tools.database.dao.impl;

import android.support.annotation.NonNull;

import com.dalsaria.alps.Alps;
import com.dalsaria.alps.tools.database.dao.BaseDao;
import com.wangjie.rapidorm.core.connection.RapidORMManager;

public class BaseDaoImpl<T> extends com.wangjie.rapidorm.core.dao.BaseDaoImpl<T> implements BaseDao<T>{

    public BaseDaoImpl(@NonNull Class<T> clazz) {
        super(clazz, RapidORMManager.getInstance().getConnection(Alps.getInstance().getDatabaseKey()));
    }

}
