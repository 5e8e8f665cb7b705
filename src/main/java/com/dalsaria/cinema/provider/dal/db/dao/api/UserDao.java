/*
 * Declares the User DAO contract: a lookup by user id, plus a flag update that takes no user id.
 */
package com.dalsaria.cinema.provider.dal.db.dao.api;

import com.dalsaria.cinema.provider.dal.db.dao.GenericDao;
import com.dalsaria.cinema.provider.dal.db.model.User;

public interface UserDao extends GenericDao<User> {

    User findByUserId(long userId) throws Exception;

    void setBuyAutoRenew(int isBuyAutoRenew) throws Exception;
}
