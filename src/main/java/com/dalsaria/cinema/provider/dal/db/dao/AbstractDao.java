package com.dalsaria.cinema.provider.dal.db.dao;

import com.dalsaria.cinema.provider.dal.db.helper.CinemaDatabase;

/**
 * Base of the app's DAOs: the ORM's DAO over one table of the "cinema" database.
 */
public abstract class AbstractDao<T> extends com.wangjie.rapidorm.core.dao.BaseDaoImpl<T> implements GenericDao<T> {

    public AbstractDao(Class<T> clazz) {
        super(clazz, CinemaDatabase.getInstance());
    }
}
