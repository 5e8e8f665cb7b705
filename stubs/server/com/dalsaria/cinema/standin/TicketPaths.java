/*
 * Stand-in API paths of viewing tickets: the user's tickets, a ticket used on a film or given to a
 * friend, and viewing codes. Tickets are paid goods: nobody has one until a test's own call
 * (Tickets.grant, Tickets.issueCode) hands it out. A used ticket unlocks its film for 48 hours
 * (FilmPaths' play permission); a gift spends the ticket and answers a QR whose viewing code the
 * friend enters; a code turns into a ticket used on the film it is entered for.
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.dalsaria.cinema.standin.FilmPaths.map;

public class TicketPaths {

    static final long VIEWING_TIME = 48 * 3600000L;

    /** Tickets by id: {user id, status as the app shows it (0 usable, 1 used and watchable, 2 used up or given), film, used at}. */
    public static class Tickets {
        static final Map<Integer, long[]> TICKETS = new ConcurrentHashMap<>();
        /** Unused viewing codes: code to the film it is for, 0 for any. */
        static final Map<String, Integer> CODES = new ConcurrentHashMap<>();

        /** A test's call: the signed-in user of this mobile number gets one usable ticket; its id. */
        public static int grant(String mobile) {
            for (Catalog.User user : Catalog.INSTANCE.users.values()) {
                if (mobile.equals(user.mobile)) {
                    return create(user.id, 0, 0);
                }
            }
            throw new IllegalArgumentException("nobody signed in as " + mobile);
        }

        /** A test's call: a new viewing code for any film. */
        public static String issueCode() {
            return code(0);
        }

        static int create(int user, int status, int film) {
            int id = Catalog.INSTANCE.ids.incrementAndGet();
            TICKETS.put(id, new long[]{user, status, film, System.currentTimeMillis()});
            return id;
        }

        static String code(int film) {
            String code = String.format("%06d", Catalog.INSTANCE.ids.incrementAndGet() % 1000000);
            CODES.put(code, film);
            return code;
        }

        /** Whether a ticket of the user unlocks the film now. */
        static boolean watching(int user, int film) {
            for (long[] ticket : TICKETS.values()) {
                if (ticket[0] == user && ticket[1] == 1 && ticket[2] == film && !over(ticket)) {
                    return true;
                }
            }
            return false;
        }

        static boolean over(long[] ticket) {
            return ticket[3] + VIEWING_TIME < System.currentTimeMillis();
        }
    }

    /** The user's usable tickets, as the account counts them. */
    static int count(int user) {
        int count = 0;
        for (long[] ticket : Tickets.TICKETS.values()) {
            count += ticket[0] == user && ticket[1] == 0 ? 1 : 0;
        }
        return count;
    }

    static Map<String, Object> entity(ApiServer.Call call, Catalog catalog, int id, long[] ticket) {
        int status = ticket[1] == 1 && Tickets.over(ticket) ? 2 : (int) ticket[1];
        Map<String, Object> entity = map("viewing_ticket_id", id, "status", status, "tv_id", (int) ticket[2], "gift_tv_id", 0,
                "created_at", ticket[3], "expired_at", ticket[3] + VIEWING_TIME, "valid_time", ticket[3] + 30 * 86400000L);
        if (ticket[2] != 0) {
            JsonObject film = catalog.film((int) ticket[2]);
            entity.put("title_font", film.get("title").getAsString());
            entity.put("cover_x", call.url("/img/film/" + ticket[2] + "_cover_x.png"));
        }
        return entity;
    }

    /** The caller's usable ticket of that id, else an error. */
    static long[] usable(ApiServer.Call call, Catalog catalog) {
        long[] ticket = Tickets.TICKETS.get(call.need("viewing_ticket_id"));
        if (ticket == null || ticket[0] != catalog.user(call).id) {
            throw new ApiServer.Status(404, "no such viewing ticket");
        }
        if (ticket[1] != 0) {
            throw new ApiServer.Status(4003, "viewing ticket already used");
        }
        return ticket;
    }

    static Map<String, Object> spent(ApiServer.Call call, Catalog catalog, int status, int film) {
        int id = call.need("viewing_ticket_id");
        long[] ticket = Tickets.TICKETS.get(id);
        ticket[1] = status;
        ticket[2] = FilmPaths.id(catalog.film(film));
        ticket[3] = System.currentTimeMillis();
        return entity(call, catalog, id, ticket);
    }

    static void register(ApiServer server, Catalog catalog) {
        // status=1 asks for the usable tickets only; without it all are listed, newest first (a guest has none).
        server.flat("/v125/user/viewing_ticket_list", call -> {
            int user = catalog.userOrGuest(call).id;
            List<Map<String, Object>> tickets = new ArrayList<>();
            for (Map.Entry<Integer, long[]> ticket : new java.util.TreeMap<>(Tickets.TICKETS).entrySet()) {
                if (ticket.getValue()[0] == user && (call.integer("status", -1) != 1 || ticket.getValue()[1] == 0)) {
                    tickets.add(0, entity(call, catalog, ticket.getKey(), ticket.getValue()));
                }
            }
            return FilmPaths.paged(call, tickets);
        });
        for (String path : new String[]{"/v125/user/viewing_ticket_use", "/v102/tv/viewing_ticket_use"}) {
            server.on(path, call -> {
                usable(call, catalog);
                return spent(call, catalog, 1, call.need("tv_id"));
            });
        }
        // The friend's QR carries a new code for the film.
        server.on("/v125/user/viewing_ticket_gift_use", call -> {
            usable(call, catalog);
            Map<String, Object> gift = spent(call, catalog, 2, call.need("tv_id"));
            gift.put("qrcode_url", call.url("/h5/ticket_gift?code=" + Tickets.code((int) gift.get("tv_id"))));
            return gift;
        });
        server.on("/v125/user/viewing_code_use", call -> {
            int user = catalog.user(call).id;
            int film = FilmPaths.id(catalog.film(call.need("tvId")));
            Integer forFilm = Tickets.CODES.get(call.str("viewingCode", ""));
            if (forFilm == null || forFilm != 0 && forFilm != film) {
                throw new ApiServer.Status(4004, "invalid viewing code");
            }
            Tickets.CODES.remove(call.str("viewingCode"));
            int id = Tickets.create(user, 1, film);
            return entity(call, catalog, id, Tickets.TICKETS.get(id));
        });
    }
}
