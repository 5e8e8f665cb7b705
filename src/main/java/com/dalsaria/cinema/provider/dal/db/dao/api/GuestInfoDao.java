/*
 * Declares the DAO contract for GuestInfo rows and adds a single-row lookup keyed by userMacId.
 */
package com.dalsaria.cinema.provider.dal.db.dao.api;

import com.dalsaria.cinema.provider.dal.db.dao.GenericDao;
import com.dalsaria.cinema.provider.dal.db.model.GuestInfo;

public interface GuestInfoDao extends GenericDao<GuestInfo> {

    GuestInfo findByUserMacId(long userMacId) throws Exception;
}
