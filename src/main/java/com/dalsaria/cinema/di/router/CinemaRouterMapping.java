package com.dalsaria.cinema.di.router;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wangjie.rapidrouter.core.b_2;

/**
 * Any route this mapping supplies must be added to CinemaRouteTable, the only table returned
 * below.
 */
@com.wangjie.rapidrouter.a.a.a_2(a = "LeradRouterMapping")
public class CinemaRouterMapping implements com.wangjie.rapidrouter.core.a.b {

    @NonNull
    @Override
    public com.wangjie.rapidrouter.core.c.b[] a() {
        return new com.wangjie.rapidrouter.core.c.b[]{
                new com.wangjie.rapidrouter.core.c.d(),
                new com.wangjie.rapidrouter.core.c.c()
        };
    }

    @Nullable
    @Override
    public b_2[] b() {
        return new b_2[]{
                new CinemaRouteTable()
        };
    }

}
