/*
 * Small view helpers that resize views implementing IGonView and switch visibility only when it
 * changes. The resize methods do nothing for other views, and the visibility methods ignore null.
 */
package com.dalsaria.cinema.util;

import android.view.View;

import com.dalsaria.gonzalez.IGonView;

public class ViewUtil {
    public static void setViewGonHeight(View view,int height) {
        if (!(view instanceof IGonView)) {
            return;
        }
        // Focus is switched off around the size change and restored afterwards; a view that was
        // not focusable stays that way.
        boolean isFocusable = view.isFocusable();
        if (isFocusable){
            view.setFocusable(false);
        }
        ((IGonView)view).setGonHeight(height);
        if (isFocusable){
            view.setFocusable(true);
        }
    }

    public static void setViewGonWidth(View view,int width) {
        if (!(view instanceof IGonView)) {
            return;
        }
        // The same focus save-and-restore as setViewGonHeight, here around the width change.
        boolean isFocusable = view.isFocusable();
        if (isFocusable){
            view.setFocusable(false);
        }
        ((IGonView)view).setGonWidth(width);
        if (isFocusable){
            view.setFocusable(true);
        }
    }

    public static void setViewGonSize(View view,int width,int height) {
        if (!(view instanceof IGonView)) {
            return;
        }
        // The same pattern, applied to both dimensions in one call.
        boolean isFocusable = view.isFocusable();
        if (isFocusable){
            view.setFocusable(false);
        }
        ((IGonView)view).setGonSize(width,height);
        if (isFocusable){
            view.setFocusable(true);
        }
    }

    /**
     * 让隐藏的view显示
     */
    public static void setVisible(View view) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 让显示的view隐藏
     */
    public static void setGone(View view) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() == View.GONE) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * 让显示的view隐藏
     */
    public static void setInvisible(View view) {
        if (view == null) {
            return;
        }
        // INVISIBLE keeps the view's layout space, unlike GONE in setGone.
        if (view.getVisibility() == View.INVISIBLE) {
            return;
        }
        view.setVisibility(View.INVISIBLE);
    }

}
