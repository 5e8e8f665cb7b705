/*
 * Static shortcuts to the user session held in AppContext's bllComponent. They expose the current
 * user, family, family members, guest info and login state, and let callers clear the session.
 */
package com.dalsaria.cinema.provider.dal.util;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.db.model.Family;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.dalsaria.cinema.provider.dal.db.model.GuestInfo;
import com.dalsaria.cinema.provider.dal.db.model.User;

import java.util.List;

public class UserHelper {

    public static User getUser() {
        return AppContext.getInstance().bllComponent.getUserSession().getUser();
    }

    public static Family getFamily() {
        return AppContext.getInstance().bllComponent.getUserSession().getFamily();
    }

    public static List<FamilyMember> getFamilyMembers() {
        return AppContext.getInstance().bllComponent.getUserSession().getFamilyMembers();
    }

    public static long getUserId2() {
        return getUser().getUserId();
    }

    public static boolean isLogin() {
        return AppContext.getInstance().bllComponent.getUserSession().isLoggedIn();
    }

    public static boolean isVip() {
        // isLogin is checked first, so getUser is not read when logged out. VIP means is_vip
        // equals 1.
        return isLogin() && getUser().getIs_vip() == 1;
    }

    public static void logout() {
        // Clears the whole session held by the session object.
        AppContext.getInstance().bllComponent.getUserSession().clear();
    }

    public static boolean isFamilyOwner() {
        // The user counts as owner when their id equals the family id, or when the family id is 0.
        return getUser().getUserId().equals(getUser().getFamilyId())||getUser().getFamilyId()==0;
    }
    public static GuestInfo getGuestInfo() {
        return AppContext.getInstance().bllComponent.getUserSession().getGuestInfo();
    }
}
