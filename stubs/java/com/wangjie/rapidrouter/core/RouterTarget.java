/*
 * Stand-in for RapidRouter's route target (library not served): the activity of a route and the types of
 * its query parameters.
 */
package com.wangjie.rapidrouter.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

public class RouterTarget {
    private final Class<?> activity;
    private final HashMap<String, Class> params;

    public RouterTarget(Class<?> activity, HashMap<String, Class> params) {
        this.activity = activity;
        this.params = params;
    }

    /** An intent for the activity, each query parameter as an extra of its declared type (String if none). */
    Intent intent(Context context, Uri uri) {
        Intent intent = new Intent(context, activity);
        if (uri.isOpaque()) {
            return intent;
        }
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            Class type = params == null ? null : params.get(name);
            try {
                if (type == Integer.class || type == int.class) {
                    intent.putExtra(name, Integer.parseInt(value));
                } else if (type == Long.class || type == long.class) {
                    intent.putExtra(name, Long.parseLong(value));
                } else if (type == Boolean.class || type == boolean.class) {
                    intent.putExtra(name, Boolean.parseBoolean(value));
                } else if (type == Float.class || type == float.class) {
                    intent.putExtra(name, Float.parseFloat(value));
                } else if (type == Double.class || type == double.class) {
                    intent.putExtra(name, Double.parseDouble(value));
                } else {
                    intent.putExtra(name, value);
                }
            } catch (NumberFormatException e) {
                // a value that does not parse as its declared type is left out
            }
        }
        return intent;
    }
}
