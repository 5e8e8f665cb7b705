/*
 * Stand-in server's families (plain stand-in of the account service): a user's family is formed when
 * another user scans the owner's family QR code (a test's call Family.join, or Family.scan of the code
 * a device shows: /v100/user/wechat_login_scan_url with param "add"), which the owner's device
 * hears on the WAN socket (family_add); the owner removes a member (family_unbind), a member leaves
 * (family_out); the account (/v123/user/personal) lists the family.
 */
package com.dalsaria.cinema.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.dalsaria.cinema.standin.FilmPaths.map;

public class FamilyPaths {

    /** Member user id to the user id of its family's owner. */
    static final Map<Integer, Integer> OWNER = new ConcurrentHashMap<>();

    /** Device to the mobile number of the user whose family QR code it shows last. */
    static final Map<String, String> QR = new ConcurrentHashMap<>();

    public static class Family {
        /** The user of memberMobile scans the family QR code last shown on this device. */
        public static void scan(String device, String memberMobile) throws Exception {
            String owner = QR.get(device);
            if (owner == null) {
                throw new IllegalStateException("no family QR code shown on " + device);
            }
            join(device, owner, memberMobile);
        }

        /** The user of memberMobile scans the family QR code of ownerMobile's user, on ownerDevice. */
        public static void join(String ownerDevice, String ownerMobile, String memberMobile) throws Exception {
            Catalog catalog = Catalog.INSTANCE;
            catalog.signIn(memberMobile);
            OWNER.put(byMobile(memberMobile).id, byMobile(ownerMobile).id);
            if (StandIns.wan() != null) {
                StandIns.wan().push("device" + ownerDevice, "family_add", "update");
            }
        }
    }

    static Catalog.User byMobile(String mobile) {
        for (Catalog.User user : Catalog.INSTANCE.users.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        throw new IllegalArgumentException("no user " + mobile);
    }

    static Catalog.User byId(int id) {
        for (Catalog.User user : Catalog.INSTANCE.users.values()) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** The family part of a user's account: family_id (the owner's id, 0 without one), family_info (with the VIP end), family_member (the others). */
    static void describe(Map<String, Object> account, Catalog.User user, ApiServer.Call call) {
        int owner = OWNER.containsKey(user.id) ? OWNER.get(user.id) : OWNER.containsValue(user.id) ? user.id : 0;
        List<Map<String, Object>> members = new ArrayList<>();
        if (owner != 0) {
            List<Integer> ids = new ArrayList<>();
            ids.add(owner);
            OWNER.forEach((member, of) -> {
                if (of == owner) {
                    ids.add(member);
                }
            });
            for (int id : ids) {
                Catalog.User other = byId(id);
                if (id != user.id && other != null) {
                    members.add(map("user_id", id, "family_id", owner, "mobile", other.mobile, "nickname", other.name,
                            "headimgurl", call.url("/img/user/" + id + ".png")));
                }
            }
        }
        // The family's VIP: the end of the user's VIP in seconds, -1 without one.
        long vipEnd = user.vipExpire > System.currentTimeMillis() ? user.vipExpire / 1000 : -1;
        account.put("family_info", map("family_id", owner, "vip_end_time", vipEnd, "vip_type", 0, "is_auto_renew", "0"));
        account.put("family_id", owner);
        account.put("family_member", members);
    }

    static void register(ApiServer server, Catalog catalog) {
        server.on("/v102/user/family_out", call -> {
            if (OWNER.remove(catalog.user(call).id) == null) {
                throw new ApiServer.Status(400, "not in a family");
            }
            return null;
        });
        server.on("/v102/user/family_unbind", call -> {
            int member = call.integer("user_id", 0);
            if (!Integer.valueOf(catalog.user(call).id).equals(OWNER.get(member))) {
                throw new ApiServer.Status(400, "not in your family");
            }
            OWNER.remove(member);
            return null;
        });
    }
}
