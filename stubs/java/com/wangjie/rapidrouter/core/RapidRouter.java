/*
 * Stand-in for the RapidRouter library (com.wangjie.rapidrouter, not served by any registry): finds the
 * activity that a route URI names in the registered route tables and starts it, with the URI's query
 * parameters as intent extras of the types the table declares.
 */
package com.wangjie.rapidrouter.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.wangjie.rapidrouter.core.matcher.Matcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RapidRouter {
    private static final List<Matcher> matchers = new ArrayList<>();
    private static final HashMap<String, RouterTarget> routes = new HashMap<>();

    private final Context context;
    private String uri;

    private RapidRouter(Context context) {
        this.context = context;
    }

    /** Registers the matchers and the routes of every table of the mapping. */
    public static synchronized void init(RouterMapping mapping) {
        for (Matcher matcher : mapping.matchers()) {
            matchers.add(matcher);
        }
        RouterTable[] tables = mapping.tables();
        if (tables != null) {
            for (RouterTable table : tables) {
                table.mapping(routes);
                table.regMapping(routes);
            }
        }
    }

    public static RapidRouter with(Context context) {
        return new RapidRouter(context);
    }

    public RapidRouter uri(String uri) {
        this.uri = uri;
        return this;
    }

    /** Starts the activity of the route; false if no route matches the URI. */
    public boolean go() {
        Intent intent = intent(uri);
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** The intent that the URI routes to, or null. */
    private Intent intent(String uriString) {
        if (uriString == null) {
            return null;
        }
        Uri target = Uri.parse(uriString);
        for (Map.Entry<String, RouterTarget> route : routes.entrySet()) {
            for (Matcher matcher : matchers) {
                if (matcher.match(target, route.getKey())) {
                    return route.getValue().intent(context, target);
                }
            }
        }
        return null;
    }
}
