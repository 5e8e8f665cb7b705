/*
 * Stand-in for RapidRouter's regular-expression matcher (library not served): the route key is a regular
 * expression over the URI without its query.
 */
package com.wangjie.rapidrouter.core.matcher;

import android.net.Uri;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RegexMatcher implements Matcher {
    @Override
    public boolean match(Uri uri, String route) {
        String s = uri.toString();
        int q = s.indexOf('?');
        try {
            return Pattern.matches(route, q < 0 ? s : s.substring(0, q));
        } catch (PatternSyntaxException e) {
            return false;
        }
    }
}
