package com.dalsaria.cinema.provider.dal.db;

import com.dalsaria.cinema.provider.dal.db.dao.impl.FamilyMemberDaoImpl;
import com.dalsaria.cinema.provider.dal.db.dao.impl.UserDaoImpl;
import com.dalsaria.cinema.provider.dal.db.dao.impl.UserPreferenceDaoImpl;
import com.dalsaria.cinema.provider.dal.db.helper.CinemaDatabase;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.dalsaria.cinema.provider.dal.db.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CinemaDatabaseTest {

    @Test
    public void preferencesAreStoredReplacedAndReadByKey() throws Exception {
        UserPreferenceDaoImpl dao = new UserPreferenceDaoImpl();
        dao.putPreference("player", "exo");
        dao.putPreference("player", "system");
        assertEquals("system", dao.findByKey("player").getValue());
        assertNull(dao.findByKey("missing"));
    }

    @Test
    public void familyMembersAreListedByFamilyAndDeletedByKey() throws Exception {
        FamilyMemberDaoImpl dao = new FamilyMemberDaoImpl();
        for (long id = 1; id <= 3; id++) {
            FamilyMember member = new FamilyMember(id);
            member.setFamilyId(id < 3 ? 10L : 20L);
            member.setNickname("m" + id);
            dao.insert(member);
        }
        List<FamilyMember> family = dao.findByFamilyId(10);
        assertEquals(2, family.size());
        assertEquals("m1", family.get(0).getNickname());
        dao.delete(family.get(0));
        assertEquals(1, dao.findByFamilyId(10).size());
        assertEquals("m3", dao.findByFamilyId(20).get(0).getNickname());
    }

    @Test
    public void usersKeepTheirColumnsThroughInsertAndUpdate() throws Exception {
        UserDaoImpl dao = new UserDaoImpl();
        User user = new User(77L, "tok", "13800000000");
        user.setNickName("neo");
        user.setMoney(5);
        user.setVip_level(3);
        dao.insert(user);
        User read = dao.findByUserId(77);
        assertEquals("tok", read.getUtoken());
        assertEquals(5, read.getMoney());
        assertEquals(3, (int) read.getVip_level());
        read.setUtoken("tok2");
        dao.insertOrUpdate(read);
        assertEquals("tok2", dao.findByUserId(77).getUtoken());
        assertNull(dao.findByUserId(78));
    }

    @Test
    public void rowsSurviveReopeningTheDatabase() throws Exception {
        CinemaDatabase.getInstance().resetDatabaseIfCrash();
        new UserPreferenceDaoImpl().putPreference("codec", "h265");
        CinemaDatabase.getInstance().resetDatabaseIfCrash();
        assertEquals("h265", new UserPreferenceDaoImpl().findByKey("codec").getValue());
    }
}
