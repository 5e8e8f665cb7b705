/*
 * Stand-in for RapidRouter's router mapping (library not served): the matchers and the route tables that
 * RapidRouter.init registers.
 */
package com.wangjie.rapidrouter.core;

import com.wangjie.rapidrouter.core.matcher.Matcher;

public interface RouterMapping {
    Matcher[] matchers();

    RouterTable[] tables();
}
