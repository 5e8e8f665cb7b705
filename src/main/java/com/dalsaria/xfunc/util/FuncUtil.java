package com.dalsaria.xfunc.util;

import com.dalsaria.xfunc.func.Consumer;

public class FuncUtil {

    /**
     * Runs the action on the target unless the target is null.
     */
    public static <T> void apply(T target, Consumer<T> action) {
        if (target != null) {
            action.call(target);
        }
    }
}
