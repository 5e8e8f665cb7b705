/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite. Open-helper delegate: hands out the opened database.
 */
package com.wangjie.rapidorm.core.delegate.openhelper;

import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;

public abstract class RapidORMDatabaseOpenHelperDelegate {
    public abstract RapidORMSQLiteDatabaseDelegate getDatabase();
}
