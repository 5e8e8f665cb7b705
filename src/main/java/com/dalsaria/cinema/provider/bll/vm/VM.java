/*
 * Generic serializable wrapper that holds one model object for the view layer. getViewType returns
 * 0 unless a subclass overrides it. isSameObject is true only when both arguments are the same
 * non-null instance.
 */
package com.dalsaria.cinema.provider.bll.vm;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class VM<T> implements Serializable {

    public static final int THEME_COLOR = 0xfffcbabc;

    private T model;

    public VM(@NonNull T model) {
        this.model = model;
    }

    @NonNull
    public T getModel() {
        return model;
    }

    public void setModel(@NonNull T model) {
        this.model = model;
    }

    public int getViewType() {
        return 0;
    }

    public static boolean isSameObject(final Object a, final Object b) {
        return a != null && a == b && a.hashCode() == b.hashCode();
    }

}
