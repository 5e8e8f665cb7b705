package com.dalsaria.cinema.provider.dal.db.dao.impl;

import com.dalsaria.cinema.provider.dal.db.dao.AbstractDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.FamilyMemberDao;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.wangjie.rapidorm.core.generate.builder.Where;

import java.util.List;

public class FamilyMemberDaoImpl extends AbstractDao<FamilyMember> implements FamilyMemberDao {

    public FamilyMemberDaoImpl() {
        super(FamilyMember.class);
    }
    @Override
    public List<FamilyMember> findByFamilyId(long familyId) throws Exception {
        // Uses the same `family_id` filter as FamilyDaoImpl, but ends in query() instead of queryFirst() to fit
        // the List return type.
        return queryBuilder().setWhere(Where.eq("family_id", familyId)).query();
    }

}
