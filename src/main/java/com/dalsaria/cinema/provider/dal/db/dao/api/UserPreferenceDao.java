/*
 * Declares a key-value contract over UserPreference rows: one method stores a value under a string
 * key, and another reads that row back by key.
 */
package com.dalsaria.cinema.provider.dal.db.dao.api;

import com.dalsaria.cinema.provider.dal.db.dao.GenericDao;
import com.dalsaria.cinema.provider.dal.db.model.UserPreference;

public interface UserPreferenceDao extends GenericDao<UserPreference> {

    void putPreference(String key, String value) throws Exception;

    UserPreference findByKey(String key) throws Exception;
}
