/*
 * Plain stand-in for the pay centre (unitpay HttpUtil, https://payapi.example, reached through
 * TlsGateway) and the channel's order-signing URL: channel parameters, new orders in the same order
 * book as VipPaths (unpaid until a test's own call VipPaths.Orders.markPaid), and signatures.
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import static com.dalsaria.cinema.standin.FilmPaths.map;

public class PayCentre {

    static final String HOST = "payapi.example";

    static void register(ApiServer server, Catalog catalog) {
        // ChannelBean of the channel asked for.
        server.raw(HOST + "/api/order/getParams", false, call -> {
            String channel = call.str("channel");
            if (channel == null) {
                return map("code", 400, "msg", "no channel");
            }
            return map("code", 200, "data", map("appId", "standin-" + channel, "buyer", "standin",
                    "callbackUrl", call.url("/api/order/sign").replace("http:", "https:"),
                    "notifyUrl", call.url("/api/order/notify").replace("http:", "https:")));
        });
        // CreateOrderBean: a new unpaid order for the package (a product of the catalog, or any price).
        server.raw(HOST + "/api/order/newcreate", false, call -> {
            int price = (int) Math.round(Double.parseDouble(call.str("price", "0")) * 100);
            int product = call.integer("package_id", 0);
            JsonObject known = null;
            for (JsonObject item : catalog.all("products")) {
                known = FilmPaths.id(item) == product ? item : known;
            }
            String number = VipPaths.Orders.create(call.integer("user_id", 0), known != null ? product : 0, 0, price);
            return map("code", 200, "data", map("trade_no", number, "pay_fee", VipPaths.yuan(price),
                    "renewal_fee", known != null ? VipPaths.yuan(known.get("price").getAsInt()) : VipPaths.yuan(price)));
        });
        // The channel's signing of an order: MD5 of its sorted fields.
        server.raw(HOST + "/api/order/sign", false, call -> {
            if (!VipPaths.Orders.ORDERS.containsKey(call.str("cp_order_id", ""))) {
                return map("code", "1", "msg", "no such order");
            }
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> field : new TreeMap<>(call.params).entrySet()) {
                text.append(field.getKey()).append('=').append(field.getValue()).append('&');
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return map("code", "0", "msg", "success", "sign", String.format("%032x", new BigInteger(1, digest)));
        });
        server.raw(HOST + "/api/order/notify", false, call -> map("code", 200));
    }
}
