/*
 * Stand-in API paths of buying: VIP products, orders, single-film and episode prices, bought films,
 * activation codes (viewing tickets: TicketPaths). A plain billing stand-in: every order stays unpaid, and only
 * a test's own call (Orders.markPaid) marks one paid, which then gives the VIP time or the film.
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.dalsaria.cinema.standin.FilmPaths.map;

public class VipPaths {

    /** Orders by number: {user id, product id or 0, film id or 0, money, paid}. */
    public static class Orders {
        static final Map<String, Object[]> ORDERS = new ConcurrentHashMap<>();

        /** A test's call: the order is paid; its user gets the product's days or the film. */
        public static void markPaid(String orderNo) {
            Object[] order = ORDERS.get(orderNo);
            if (order == null) {
                throw new IllegalArgumentException("no order " + orderNo);
            }
            order[4] = true;
            for (Catalog.User user : Catalog.INSTANCE.users.values()) {
                if (user.id == (int) order[0] && (int) order[1] != 0) {
                    int days = Catalog.INSTANCE.byId("products", (int) order[1]).get("days").getAsInt();
                    user.vipExpire = Math.max(user.vipExpire, System.currentTimeMillis()) + days * 86400000L;
                    return;
                }
            }
        }

        /** The numbers of the orders made so far, oldest first. */
        public static List<String> numbers() {
            List<String> numbers = new ArrayList<>(ORDERS.keySet());
            numbers.sort(null);
            return numbers;
        }

        static String create(int user, int product, int film, int money) {
            String number = String.format("SO%08d", Catalog.INSTANCE.ids.incrementAndGet());
            ORDERS.put(number, new Object[]{user, product, film, money, false});
            return number;
        }

        static boolean paidFilm(int user, int film) {
            for (Object[] order : ORDERS.values()) {
                if ((int) order[0] == user && (int) order[2] == film && (boolean) order[4]) {
                    return true;
                }
            }
            return false;
        }
    }

    static String yuan(int fen) {
        return String.format("%.2f", fen / 100.0);
    }

    static List<Map<String, Object>> products(ApiServer.Call call, Catalog catalog) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (JsonObject product : catalog.all("products")) {
            int id = FilmPaths.id(product);
            Map<String, Object> item = map("product_id", id, "is_auto_renew", 0, "type", 1, "has_coupon", 0);
            item.put("money", yuan(product.get("market_price").getAsInt()));
            item.put("real_money", yuan(product.get("price").getAsInt()));
            item.put("real_title", product.get("name").getAsString());
            item.put("real_desc", product.get("days").getAsInt() + " days");
            item.put("qrcode_desc", "Scan to pay");
            item.put("qrcode_url", call.url("/h5/pay?product_id=" + id));
            for (String picture : new String[]{"pic_nor", "pic_goods"}) {
                item.put(picture, call.url("/img/product/" + id + "_" + picture + ".png"));
            }
            item.put("product_tag", new ArrayList<>());
            products.add(item);
        }
        return products;
    }

    static void register(ApiServer server, Catalog catalog) {
        server.on("/v105/product/info", call -> map("product_data", products(call, catalog)));
        server.on("/v125/product/info", call -> map("product_data", products(call, catalog)));
        // One advert, which the app shows as a row before the products (a row with pic_foc).
        server.on("/v107/advert/product_ad", call -> map("product_data", new ArrayList<>(), "ad_data", java.util.Arrays.asList(
                map("title", "Member week", "pic_nor", call.url("/img/product/ad.png"), "pic_foc", call.url("/img/product/ad_focus.png"),
                        "action_url", call.url("/h5/member_center"))),
                "exit_data", map("exit_pic", call.url("/img/product/exit.png"))));
        // The page a product's QR opens on the pay host (NewVIPPurchaseActivity): the product and
        // its price for the user of the token; an unknown product or user gets none.
        server.raw("/pay/product/qrcode", false, call -> {
            try {
                JsonObject product = catalog.byId("products", call.need("product_id"));
                String html = "<html><body><h1>" + product.get("name").getAsString() + " " + yuan(product.get("price").getAsInt())
                        + "</h1><p>" + catalog.user(call).mobile + "</p></body></html>";
                return new ApiServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } catch (ApiServer.Status status) {
                return new ApiServer.Raw(status.code, "text/plain", status.getMessage().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.on("/v102/product/submit", call -> {
            JsonObject product = catalog.byId("products", call.need("product_id"));
            String number = Orders.create(catalog.user(call).id, FilmPaths.id(product), 0, product.get("price").getAsInt());
            return map("order_no", number, "real_money", yuan(product.get("price").getAsInt()));
        });
        // Answers only a paid order; an unpaid one is an error, as the app reads it.
        server.on("/v100/user/order_status", call -> {
            Object[] order = Orders.ORDERS.get(call.str("order_no", ""));
            if (order == null) {
                throw new ApiServer.Status(404, "no such order");
            }
            if (!(boolean) order[4]) {
                throw new ApiServer.Status(4002, "order not paid");
            }
            return map("status", 1, "is_auto_renew", 0);
        });
        server.flat("/v100/user/order", call -> {
            int user = catalog.user(call).id;
            List<Map<String, Object>> orders = new ArrayList<>();
            for (String number : Orders.numbers()) {
                Object[] order = Orders.ORDERS.get(number);
                if ((int) order[0] == user && (int) order[1] != 0 && (boolean) order[4]) {
                    JsonObject product = catalog.byId("products", (int) order[1]);
                    orders.add(map("title", product.get("name").getAsString(), "status", "1", "pay_money", yuan((int) order[3]),
                            "pay_time", "0", "is_auto_renew", 0, "product_img", map("path", call.url("/img/product/" + order[1] + ".png"))));
                }
            }
            return FilmPaths.paged(call, orders);
        });
        // Single-film price and its order (a new unpaid one per call); paid once a test paid it. A hotel
        // channel's request (the app asks the same path there) gets the film's offers as a list.
        server.on("/v105/tv/order/info", call -> {
            // The app's request puts the film under movie_id.
            JsonObject film = catalog.film(call.need(call.str("movie_id", "").isEmpty() ? "tv_id" : "movie_id"));
            Catalog.User user = catalog.userOrGuest(call);
            int price = film.get("price").getAsInt();
            String number = Orders.create(user.id, 0, FilmPaths.id(film), price);
            if (call.str("channel", "").startsWith("hotel_")) {
                return java.util.Arrays.asList(map("name", film.get("title").getAsString(), "description", "48 hours",
                        "money", yuan(price), "qrcodeUrl", call.url("/h5/pay?order_no=" + number)));
            }
            Map<String, Object> info = map("current_pay_status", Orders.paidFilm(user.id, FilmPaths.id(film)) ? 1 : 0,
                    "effective_view_time", 48 * 3600, "tv_init_price", price / 100.0, "tv_vip_price", price / 200.0);
            info.put("price_data", java.util.Arrays.asList(map("order_type", 1, "money", yuan(price),
                    "qrcode_url", call.url("/h5/pay?order_no=" + number),
                    "product_info", map("product_title", film.get("title").getAsString(), "product_desc", "48 hours", "product_money", yuan(price), "product_tags", new ArrayList<>()))));
            return info;
        });
        server.on("/v124/tv/episode_order_info", call -> {
            // The app's request puts the film under movie_id (its tv_id holds the device id).
            JsonObject film = catalog.film(call.need(call.str("movie_id", "").isEmpty() ? "tv_id" : "movie_id"));
            int price = film.get("price").getAsInt() / Math.max(1, Catalog.episodes(film).size());
            String number = Orders.create(catalog.userOrGuest(call).id, 0, FilmPaths.id(film), price);
            return java.util.Arrays.asList(map("name", film.get("title").getAsString(), "desc", "episode " + call.str("episode_id", ""), "money", yuan(price),
                    "tv_type", FilmPaths.type(film), "effective_view_time", 48 * 3600,
                    "qrcode_url", call.url("/h5/pay?order_no=" + number)));
        });
        // The films bought (a guest's: none).
        server.flat("/v105/user/tv_order_list", call -> {
            int user = catalog.userOrGuest(call).id;
            List<Map<String, Object>> bought = new ArrayList<>();
            for (JsonObject film : catalog.films()) {
                if (Orders.paidFilm(user, FilmPaths.id(film))) {
                    bought.add(map("tv_id", FilmPaths.id(film), "title_font", film.get("title").getAsString(), "status", 1,
                            "cover_x", call.url("/img/film/" + FilmPaths.id(film) + "_cover_x.png"), "created_at", System.currentTimeMillis() / 1000));
                }
            }
            return FilmPaths.paged(call, bought);
        });
        // No activation codes are handed out (viewing tickets: TicketPaths).
        server.on("/v107/user/active_code", call -> map("is_success", 0, "message", "invalid activation code"));
    }
}
