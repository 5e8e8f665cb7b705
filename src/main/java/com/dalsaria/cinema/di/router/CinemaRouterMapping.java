/*
 * Configures the router under the name LeradRouterMapping, supplying the URI matchers, simple
 * first and regex second, and the single route table CinemaRouteTable.
 */
package com.dalsaria.cinema.di.router;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wangjie.rapidrouter.api.annotations.RRouterConfig;
import com.wangjie.rapidrouter.core.RouterMapping;
import com.wangjie.rapidrouter.core.RouterTable;
import com.wangjie.rapidrouter.core.matcher.Matcher;
import com.wangjie.rapidrouter.core.matcher.RegexMatcher;
import com.wangjie.rapidrouter.core.matcher.SimpleMatcher;

@RRouterConfig(name = "LeradRouterMapping")
public class CinemaRouterMapping implements RouterMapping {

    /**
     * Builds a new array on each call, holding SimpleMatcher followed by RegexMatcher.
     */
    @NonNull
    @Override
    public Matcher[] matchers() {
        return new Matcher[]{
                new SimpleMatcher(),
                new RegexMatcher()
        };
    }

    @Nullable
    @Override
    public RouterTable[] tables() {
        return new RouterTable[]{
                new CinemaRouteTable()
        };
    }

}
