/*
 * Holds state and actions that page JavaScript can reach through the WebView: a one-shot flag that
 * sends the next Back key to the page, and a call that closes the hosting screen.
 */
package com.dalsaria.cinema.ui.html;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

@SuppressWarnings({"ConstantConditions", "WeakerAccess", "UnusedReturnValue"})
public class JSInterface {
    private static final String TAG = "JSInterface";
    private Context context;
    //忽略下次返回操作标记
    private boolean isIgnoreBackOnce = false;

    public JSInterface(Context context) {
        this.context = context;
    }


    /**
     * js主动设置下次返回不执行finish
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void setIgnoreBackOnce(boolean ignoreBackOnce) {
        isIgnoreBackOnce = ignoreBackOnce;
    }

    /**
     * js主动结束当前界面
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void finishActivity() {
        // Only an Activity context is finished; with any other context this call does nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }


    // Package-private and not annotated, so only Java code reads the flag; scripts can only set
    // it.
    boolean isIgnoreBackOnce() {
        return isIgnoreBackOnce;
    }


    public interface MenuActionListener {
        void onPrimaryClick();

        void onSecondaryClick();
    }

}
