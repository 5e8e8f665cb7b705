package com.dalsaria.cinema.provider.dal.db.dao.impl;

import com.dalsaria.cinema.provider.dal.db.dao.AbstractDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.UserDao;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.wangjie.rapidorm.c.e.a.e;

public class UserDaoImpl extends AbstractDao<User> implements UserDao {

    public UserDaoImpl() {
        super(User.class);
    }

    @Override
    public User findByUserId(long userId) throws Exception {
        return h().a(e.a("user_id", userId)).f();
    }

    @Override
    public void setBuyAutoRenew(int isBuyAutoRenew) throws Exception {
        // The target is rows whose user_id equals UserHelper.getUserId2(), so a caller cannot
        // choose another user.
        i().a(e.a("user_id", UserHelper.getUserId2())).a("is_buy_auto_renew", isBuyAutoRenew).f();
    }
}
