package com.dalsaria.cinema.provider.dal.db.dao.impl;

import com.dalsaria.cinema.provider.dal.db.dao.AbstractDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.UserPreferenceDao;
import com.dalsaria.cinema.provider.dal.db.model.UserPreference;
import com.wangjie.rapidorm.core.generate.builder.Where;

public class UserPreferenceDaoImpl extends AbstractDao<UserPreference> implements UserPreferenceDao {

    public UserPreferenceDaoImpl() {
        super(UserPreference.class);
    }

    @Override
    public void putPreference(String key, String value) throws Exception{
        // Only key and value are set on a fresh entity, so every other field keeps its default.
        // The call below binds to insertOrUpdate(T), not insertOrUpdate(T...).
        UserPreference userPreference = new UserPreference();
        userPreference.setKey(key);
        userPreference.setValue(value);
        insertOrUpdate(userPreference);
    }

    @Override
    public UserPreference findByKey(String key) throws Exception{
        return queryBuilder().setWhere(Where.eq("key", key)).queryFirst();
    }
}
