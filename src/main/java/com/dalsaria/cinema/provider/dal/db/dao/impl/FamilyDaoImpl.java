/*
 * Implements FamilyDao on AbstractDao. The lookup builds a query filtered on the family_id column
 * and keeps only the first match.
 */
package com.dalsaria.cinema.provider.dal.db.dao.impl;

import com.dalsaria.cinema.provider.dal.db.dao.AbstractDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.FamilyDao;
import com.dalsaria.cinema.provider.dal.db.model.Family;
import com.wangjie.rapidorm.core.generate.builder.Where;

public class FamilyDaoImpl extends AbstractDao<Family> implements FamilyDao {

    public FamilyDaoImpl() {
        super(Family.class);
    }
    @Override
    public Family findByFamilyId(long familyId) throws Exception {
        // queryFirst keeps just one row, so any other rows with the same family_id are not
        // returned.
        return queryBuilder().setWhere(Where.eq("family_id", familyId)).queryFirst();
    }

}
