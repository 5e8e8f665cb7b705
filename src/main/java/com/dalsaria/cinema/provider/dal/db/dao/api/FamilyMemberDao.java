/*
 * Declares the DAO contract for FamilyMember rows and adds a lookup that returns every member
 * sharing one family id.
 */
package com.dalsaria.cinema.provider.dal.db.dao.api;

import com.dalsaria.cinema.provider.dal.db.dao.GenericDao;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;

import java.util.List;

public interface FamilyMemberDao extends GenericDao<FamilyMember> {

    List<FamilyMember> findByFamilyId(long familyId) throws Exception;
}
