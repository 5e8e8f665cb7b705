/*
 * Stand-in API paths of users: sign-in (SMS code, WeChat QR; a plain stand-in of the sign-in
 * service whose codes and scans a test reads and makes through SignIn), the account and the guest,
 * favourites, history and the user's play settings. State stands in Catalog, by token.
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import static com.dalsaria.cinema.standin.FilmPaths.card;
import static com.dalsaria.cinema.standin.FilmPaths.map;

public class UserPaths {

    /** The sign-in stand-in's state, for tests: the codes it sent and the QR scans. */
    public static class SignIn {
        static final Map<String, String> codes = new ConcurrentHashMap<>();
        static final Map<String, String> tickets = new ConcurrentHashMap<>();
        static final Map<String, String> scanned = new ConcurrentHashMap<>();

        /** The last SMS code sent to this mobile number, or null. */
        public static String code(String mobile) {
            return codes.get(mobile);
        }

        /**
         * The user of this mobile number scans the QR code last shown on this device; the device
         * hears it on the WAN socket (wechat_login) when it joined there.
         */
        public static void scan(String device, String mobile) throws Exception {
            String ticket = tickets.get(device);
            if (ticket == null) {
                throw new IllegalStateException("no QR code shown on " + device);
            }
            scanned.put(device, Catalog.INSTANCE.signIn(mobile));
            if (StandIns.wan() != null) {
                StandIns.wan().push("device" + device, "wechat_login", "update");
            }
        }
    }

    static String device(ApiServer.Call call) {
        return call.str("device_id", call.str("deviceId", "device"));
    }

    static void register(ApiServer server, Catalog catalog) {
        server.on("/v100/user/send_mobile_verify_code", call -> {
            String mobile = mobile(call);
            SignIn.codes.put(mobile, String.format("%04d", new Random().nextInt(10000)));
            System.out.println("sign-in stand-in: SMS code " + SignIn.codes.get(mobile) + " sent to " + mobile);
            return null;
        });
        server.on("/v100/user/mobile_login", call -> {
            // A hotel channel's device signs in with no number and no code: as its room, by its MAC.
            if (call.str("mobile", "").isEmpty() && call.str("channel", "").startsWith("hotel_")) {
                return map("token", catalog.signIn(call.str("mac", device(call))));
            }
            String mobile = mobile(call);
            if (!call.str("verify_code", "").equals(SignIn.codes.get(mobile))) {
                throw new ApiServer.Status(400, "wrong verification code");
            }
            SignIn.codes.remove(mobile);
            return map("token", catalog.signIn(mobile));
        });
        server.on("/external/os_mobile_login", call -> map("token", catalog.signIn(mobile(call))));
        server.on("/v100/user/wechat_login_scan_url", call -> {
            String ticket = Long.toHexString(new Random().nextLong());
            SignIn.tickets.put(device(call), ticket);
            SignIn.scanned.remove(device(call));
            // the family QR code (param "add") is the signed-in user's
            if ("add".equals(call.str("param", "")) && call.token() != null) {
                FamilyPaths.QR.put(device(call), catalog.user(call).mobile);
            }
            return map("url", call.url("/wechat/scan?ticket=" + ticket));
        });
        // The token once the device's QR code was scanned (until it shows a new one), else an empty one.
        server.on("/v100/user/ws_check_login", call -> {
            String token = SignIn.scanned.get(device(call));
            return map("token", token == null ? "" : token);
        });
        server.on("/v100/account/user_logout", call -> {
            catalog.user(call);
            catalog.users.remove(call.token());
            return null;
        });
        // A guest (no token) has no account: an answer without data, as a server that knows guests gives.
        server.on("/v123/user/personal", call -> {
            if (call.token() == null) {
                return null;
            }
            Catalog.User user = catalog.user(call);
            Map<String, Object> account = map("user_id", user.id, "family_id", 0, "mobile", user.mobile, "nickname", user.name);
            account.put("headimgurl", call.url("/img/user/" + user.id + ".png"));
            account.put("device_id", device(call));
            account.put("follow_count", user.followedUps.size());
            account.put("tvlist_count", user.followedLists.size());
            account.put("fans_count", 0);
            account.put("comment_count", 0);
            account.put("login_num", 1);
            account.put("is_vip", user.vipExpire > System.currentTimeMillis() ? 1 : 0);
            account.put("is_buy_auto_renew", 0);
            account.put("toast_list", new ArrayList<>());
            account.put("viewing_ticket", map("viewing_ticket_count", TicketPaths.count(user.id), "viewing_ticket_push_count", 0));
            FamilyPaths.describe(account, user, call);
            return account;
        });
        server.on("/v109/user/guest_info", call -> {
            Catalog.User guest = catalog.userOrGuest(call);
            return map("user_mac_id", guest.id, "mac", device(call), "nickname", guest.name, "message", "");
        });
        server.on("/v100/tv/enjoy_tv_add", call -> {
            catalog.userOrGuest(call).favourites.add(FilmPaths.id(catalog.film(call.need("tv_id"))));
            return null;
        });
        server.on("/v100/tv/delete_my_enjoy", call -> {
            catalog.userOrGuest(call).favourites.remove(call.need("tv_id"));
            return null;
        });
        server.on("/v100/tv/clear_my_enjoy", call -> {
            catalog.userOrGuest(call).favourites.clear();
            return null;
        });
        // MyFavouriteEntity: the favourites, newest first; with one of the caller's lists (its film
        // picker) those in that list are marked selected.
        server.flat("/v105/tvlist/enjoy_list", call -> {
            Catalog.User user = catalog.userOrGuest(call);
            int listId = call.integer("tvlist_id", 0);
            List<Integer> inList = listId == 0 ? new ArrayList<>() : ListPaths.films(catalog.byId("watchlists", listId));
            List<Integer> ids = new ArrayList<>(user.favourites);
            java.util.Collections.reverse(ids);
            List<Map<String, Object>> films = new ArrayList<>();
            for (int id : ids) {
                Map<String, Object> card = card(call, catalog.film(id));
                card.put("is_selected", inList.contains(id) ? 1 : 0);
                films.add(card);
            }
            Map<String, Object> answer = FilmPaths.paged(call, films);
            answer.put("data", map("tvlist_detail", map("tvlist_id", listId, "is_share", 0), "tvlist_data", answer.get("data")));
            return answer;
        });
        // PlayHistoryEntity: the place is kept per film, newest last.
        server.on("/v109/tv/history_add", call -> {
            JsonObject film = catalog.film(call.need("tv_id"));
            Catalog.User user = catalog.userOrGuest(call);
            user.history.remove(FilmPaths.id(film));
            user.history.put(FilmPaths.id(film), new int[]{call.integer("tv_episode_id", 0), call.integer("end_time", call.integer("watch_time", 0))});
            return map("type", 0, "msg", "");
        });
        server.flat("/v109/user/history", call -> {
            Catalog.User user = catalog.userOrGuest(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, int[]> entry : new ArrayList<>(user.history.entrySet())) {
                Map<String, Object> card = FilmPaths.watched(call, catalog.film(entry.getKey()), entry.getValue());
                card.put("tv_episode_id", entry.getValue()[0]);
                card.put("tv_history_id", entry.getKey());
                list.add(0, card);
            }
            return FilmPaths.paged(call, list);
        });
        server.on("/v112/tv/history_del", call -> {
            // 0 deletes the whole history (the history page's delete-all).
            Catalog.User user = catalog.userOrGuest(call);
            if (call.need("tv_history_id") == 0) {
                user.history.clear();
            }
            user.history.remove(call.need("tv_history_id"));
            return null;
        });
        server.on("/v105/user/get_skip", call -> map("is_skip", catalog.userOrGuest(call).skip));
        server.on("/v105/user/set_skip", call -> {
            Catalog.User user = catalog.userOrGuest(call);
            user.skip = call.integer("set_skip", user.skip);
            return map("is_skip", user.skip);
        });
        server.on("/v121/user/get_transcode_type", call -> map("transcode_type", catalog.userOrGuest(call).transcode));
        server.on("/v121/user/set_transcode_type", call -> {
            catalog.userOrGuest(call).transcode = call.need("transcode_type");
            return null;
        });
    }

    private static String mobile(ApiServer.Call call) {
        String mobile = call.str("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiServer.Status(400, "invalid mobile number");
        }
        return mobile;
    }
}
