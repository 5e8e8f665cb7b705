/*
 * Implements GuestInfoDao on AbstractDao. The lookup filters on the user_mac_id column and returns
 * only the first matching row.
 */
package com.dalsaria.cinema.provider.dal.db.dao.impl;

import com.dalsaria.cinema.provider.dal.db.dao.AbstractDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.GuestInfoDao;
import com.dalsaria.cinema.provider.dal.db.model.GuestInfo;
import com.wangjie.rapidorm.core.generate.builder.Where;

public class GuestInfoDaoImpl extends AbstractDao<GuestInfo> implements GuestInfoDao {

    public GuestInfoDaoImpl() {
        super(GuestInfo.class);
    }

    @Override
    public GuestInfo findByUserMacId(long userMacId) throws Exception {
        // Any further rows sharing this user_mac_id are dropped by queryFirst, so the caller sees
        // at most one.
        return queryBuilder().setWhere(Where.eq("user_mac_id", userMacId)).queryFirst();
    }
}
