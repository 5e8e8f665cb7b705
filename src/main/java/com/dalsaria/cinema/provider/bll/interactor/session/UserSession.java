/*
 * Holds lazily loaded caches of the current guest, user, family and family members on each
 * instance. Ids come from the global preferences, and the records come from DAOs. Each getter
 * checks its field, locks on this, loads the value, and logs any failure. getFamily and
 * getFamilyMembers take the family id from getUser, so the user is always resolved first. clear
 * drops the user, family and member caches so those getters reload, but guestInfo stays cached.
 */
package com.dalsaria.cinema.provider.bll.interactor.session;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.db.model.Family;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.dalsaria.cinema.provider.dal.db.model.GuestInfo;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.xlog.Logger;

import java.util.Collections;
import java.util.List;

public class UserSession {
    private static final String TAG = "a";
    /**
     * 设备信息
     */
    private GuestInfo guestInfo;
    /**
     * 用户信息
     */
    private User user;
    /**
     * 家庭组信息
     */
    private Family family;
    /**
     * 家庭组成员
     */
    private List<FamilyMember> familyMembers;

    /**
     * 获取guest
     */
    public GuestInfo getGuestInfo() {
        // Double-checked, so only the first successful call reads prefs and the DAO. If the lookup
        // throws, guestInfo stays null, null is returned, and the next call tries again.
        if (null == guestInfo) {
            synchronized (this) {
                if (null == guestInfo) {
                    try {
                        AppContext app = AppContext.getInstance();
                        long guestId = app.prefsComponent.getGlobalPrefs().getLong("PREFS_GLOBAL_MAC_ID", -3377205L);
                        guestInfo = app.bllComponent.getGuestInfoDao().findByUserMacId(guestId);
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                }
            }
        }
        return guestInfo;
    }

    /**
     * 获取用户信息
     */
    @NonNull
    public User getUser() {
        if (null == user) {
            synchronized (this) {
                try {
                    AppContext app = AppContext.getInstance();
                    long userId = app.prefsComponent.getGlobalPrefs().getLong("PREFS_GLOBAL_USER_ID", -3377459L);
                    // 默认值表示没有保存用户ID
                    if (-3377459L != userId) {
                        user = app.bllComponent.getUserDao().findByUserId(userId);
                    }
                } catch (Exception ex) {
                    Logger.e(TAG, ex);
                }
                // Caching the sentinel makes later calls skip the prefs read until clear() or
                // update() sets user back to null.
                if (user == null) {
                    // 用户未登录
                    user = User.USER_NOT_LOGIN;
                }
            }
        }
        return user;
    }

    /**
     * 获取家庭组信息
     */
    @NonNull
    public Family getFamily() {
        // Reads the family id of getUser(), which loads the user if needed. Any exception during the
        // lookup is logged and NO_FAMILY is cached, so this never returns null.
        if (null == family) {
            synchronized (this) {
                if (null == family) {
                    try {
                        AppContext app = AppContext.getInstance();
                        // Calling getUser() while holding the lock is allowed, because Java
                        // intrinsic locks are reentrant for the same thread.
                        long familyId = getUser().getFamilyId();

                        // -3377460L 表示没有家庭组
                        if (-3377460L != familyId) {
                            family = app.bllComponent.getFamilyDao().findByFamilyId(familyId);
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                    if (null == family) {
                        family = Family.NO_FAMILY;
                    }
                }
            }
        }
        return family;
    }

    /**
     * 获取家庭组成员
     */
    @NonNull
    public List<FamilyMember> getFamilyMembers() {
        if (null == familyMembers) {
            synchronized (this) {
                if (null == familyMembers) {
                    try {
                        AppContext app = AppContext.getInstance();
                        long familyId = getUser().getFamilyId();

                        // With no family, familyMembers stays null. The lookup then runs again on
                        // the next call, and an empty list is returned.
                        if (-3377460L != familyId) {
                            familyMembers = app.bllComponent.getFamilyMemberDao().findByFamilyId(familyId);
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                }
            }
        }
        // Never returns null, matching @NonNull. The empty list comes from Collections.emptyList()
        // and is not cached.
        return null == familyMembers ? Collections.<FamilyMember>emptyList() : familyMembers;
    }

    public int getIsBuyAutoRenew() {
        return getUser().getIs_buy_auto_renew();
    }

    public int getIsAutoRenew() {
        return getUser().getIs_auto_renew();
    }


    /**
     * 根据userid更新当前用户数据
     */
    public void update(int userid) throws Exception {
        // DAO exceptions reach the caller. If the DAO returns null, user is null again, so the
        // next getUser() reloads from prefs and may fall back to USER_NOT_LOGIN.
        user = AppContext.getInstance().bllComponent.getUserDao().findByUserId(userid);
    }

    /**
     * 是否已登录
     *
     * @return true 已登录
     */
    public boolean isLoggedIn() {
        // A reference comparison against the sentinel, so any user object loaded from the DAO
        // counts as logged in.
        return User.USER_NOT_LOGIN != getUser();
    }

    /**
     * 获取Token
     *
     * @return 用户Token
     */
    @Nullable
    public String getToken() {
        return getUser().getUtoken();
    }

    /**
     * 清除用户信息
     */
    public void clear() {
        // guestInfo is deliberately left as is, so a logout does not force the device record to
        // reload.
        user = null;
        family = null;
        familyMembers = null;
    }
}
