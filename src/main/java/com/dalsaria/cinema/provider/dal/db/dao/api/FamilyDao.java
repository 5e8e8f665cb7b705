/*
 * Declares the DAO contract for Family rows and adds one lookup by family id.
 */
package com.dalsaria.cinema.provider.dal.db.dao.api;

import com.dalsaria.cinema.provider.dal.db.dao.GenericDao;
import com.dalsaria.cinema.provider.dal.db.model.Family;

public interface FamilyDao extends GenericDao<Family> {

    Family findByFamilyId(long familyId) throws Exception;
}
