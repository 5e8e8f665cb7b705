package com.dalsaria.cinema.provider.dal.util;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.db.model.Family;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.dalsaria.cinema.provider.dal.db.model.GuestInfo;
import com.dalsaria.cinema.provider.dal.db.model.User;

import java.util.List;

/**
 * Every call goes through the application's user service. Nothing is cached here.
 */
public class UserHelper {

    public static User getUser() {
        return AppContext.getInstance().providerComponent.provideUserService().getUser();
    }

    public static Family getFamily() {
        return AppContext.getInstance().providerComponent.provideUserService().getFamily();
    }

    public static int getRoleCode() {
        return AppContext.getInstance().providerComponent.provideUserService().getRoleCode();
    }

    public static int getStatus() {
        return AppContext.getInstance().providerComponent.provideUserService().getStatus();
    }

    public static List<FamilyMember> getFamilyMembers() {
        return AppContext.getInstance().providerComponent.provideUserService().getFamilyMembers();
    }

    public static long getUserId2() {
        // Dereferences getUser() directly, with no login check.
        return getUser().getUserId();
    }

    public static boolean isLogin() {
        return AppContext.getInstance().providerComponent.provideUserService().isLogin();
    }

    public static boolean isVip() {
        // isLogin is checked first, so getUser() is only dereferenced for a logged-in user.
        return isLogin() && getUser().getIs_vip() == 1;
    }

    public static void logout() {
        AppContext.getInstance().providerComponent.provideUserService().logout();
    }

    /**
     * Failures from the user service propagate to the caller.
     */
    public static void switchFamily(int familyId) throws Exception{
        AppContext.getInstance().providerComponent.provideUserService().switchFamily(familyId);
    }
    public static boolean isFamilyOwner() {
        // The user counts as owner when its own id equals its family id, or when the family id is
        // 0.
        return getUser().getUserId().equals(getUser().getFamilyId())||getUser().getFamilyId()==0;
    }
    public static GuestInfo getGuestInfo() {
        return AppContext.getInstance().providerComponent.provideUserService().getGuestInfo();
    }
}
