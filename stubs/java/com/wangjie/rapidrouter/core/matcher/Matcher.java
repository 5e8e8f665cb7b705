/*
 * Stand-in for RapidRouter's URI matcher (library not served): tells whether a URI is meant by a route key.
 */
package com.wangjie.rapidrouter.core.matcher;

import android.net.Uri;

public interface Matcher {
    boolean match(Uri uri, String route);
}
