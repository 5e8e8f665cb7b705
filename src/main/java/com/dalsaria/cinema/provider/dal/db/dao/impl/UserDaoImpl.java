/*
 * Implements UserDao on AbstractDao. The lookup filters the user_id column and takes the first
 * row, and the update writes the is_buy_auto_renew column.
 */
package com.dalsaria.cinema.provider.dal.db.dao.impl;

import com.dalsaria.cinema.provider.dal.db.dao.AbstractDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.UserDao;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.wangjie.rapidorm.core.generate.builder.Where;

public class UserDaoImpl extends AbstractDao<User> implements UserDao {

    public UserDaoImpl() {
        super(User.class);
    }

    @Override
    public User findByUserId(long userId) throws Exception {
        return queryBuilder().setWhere(Where.eq("user_id", userId)).queryFirst();
    }

    @Override
    public void setBuyAutoRenew(int isBuyAutoRenew) throws Exception {
        // The target row is chosen by UserHelper.getUserId2(), not by a parameter, so only rows
        // whose user_id equals that value change; if none match, nothing is updated.
        updateBuilder().setWhere(Where.eq("user_id", UserHelper.getUserId2())).addUpdateColumn("is_buy_auto_renew", isBuyAutoRenew).update();
    }
}
