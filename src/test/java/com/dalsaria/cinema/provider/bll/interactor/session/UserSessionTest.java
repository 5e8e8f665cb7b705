package com.dalsaria.cinema.provider.bll.interactor.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.db.model.Family;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.dalsaria.cinema.provider.dal.db.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Sign-in: the user and token that a login stores through AppContext are what the session hands
 * every later request, until the user data is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void storedUserAndTokenHoldUntilCleared() {
        AppContext app = AppContext.getInstance();
        UserSession session = app.bllComponent.getUserSession();
        assertFalse(session.isLoggedIn());

        User user = new User(42L);
        user.setUtoken("token-42");
        app.setUser(user);
        assertTrue(session.isLoggedIn());
        assertEquals("token-42", session.getToken());
        assertEquals(Long.valueOf(42L), app.getUser().getUserId());

        app.clearUserData();
        assertFalse(session.isLoggedIn());
        assertEquals(User.USER_NOT_LOGIN, app.getUser());
    }

    @Test
    public void familyStoredAtSignInIsReadBack() {
        AppContext app = AppContext.getInstance();
        UserSession session = app.bllComponent.getUserSession();
        User user = new User(43L);
        user.setFamilyId(43L);
        app.setUser(user);
        FamilyMember member = new FamilyMember(44L);
        member.setFamilyId(43L);
        app.setFamilyInfo(new Family(43L), Collections.singletonList(member));
        assertEquals(1, session.getFamilyMembers().size());

        app.setFamilyInfo(new Family(43L), Collections.singletonList(member));
        assertEquals(Long.valueOf(43L), session.getFamily().getFamilyId());

        app.clearUserData();
        assertTrue(session.getFamilyMembers().isEmpty());
    }
}
