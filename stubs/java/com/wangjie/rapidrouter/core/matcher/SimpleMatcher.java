/*
 * Stand-in for RapidRouter's plain matcher (library not served): the route key is the URI without its
 * query, e.g. movie://detail for movie://detail?id=1.
 */
package com.wangjie.rapidrouter.core.matcher;

import android.net.Uri;

public class SimpleMatcher implements Matcher {
    @Override
    public boolean match(Uri uri, String route) {
        String s = uri.toString();
        int q = s.indexOf('?');
        return (q < 0 ? s : s.substring(0, q)).equals(route);
    }
}
