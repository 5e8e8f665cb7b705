/*
 * Exchanges user state with another app. It broadcasts a refresh action so listeners can reload
 * user info, and it reads a token field from a JSON row served by an external content provider.
 * Failures on the read path give null rather than an exception.
 */
package com.dalsaria.cinema.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.dalsaria.xlog.Logger;

import org.json.JSONObject;

public class UserUtil {

    /**
     * 发送用户信息刷新广播
     */
    public static void sendUserRefreshBroadcast(Context context) {
        Intent intent = new Intent();
        // Implicit broadcast with no target package, so any receiver registered for this action
        // can get it.
        intent.setAction("com.dalsaria.leard.leradlauncher.user.refresh");
        Logger.debug("UserUtil", "sendMessage--com.dalsaria.leard.leradlauncher.user.refresh");
        context.sendBroadcast(intent);
    }

    @Nullable
    public static String getWxTokenFromProvider(Context context) {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse("content://com.leradlauncher.userinfo/userinfo_str");
            ContentResolver contentResolver = context.getContentResolver();
            // Only the first row is read; its userinfo_json column holds a JSON object.
            cursor = contentResolver.query(uri, new String[]{"userinfo_json"}, null, null, null);
            if (cursor != null) {
                int jsonColumn = cursor.getColumnIndex("userinfo_json");
                if (cursor.moveToNext()) {
                    String json = cursor.getString(jsonColumn);
                    JSONObject jsonObject  = new JSONObject(json);
                    // optString returns "" when the key is absent, so null means no provider, no
                    // row or a parse error, while "" means no token.
                    return jsonObject.optString("wxToken");
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing in finally releases the cursor on every return path, including errors.
            if (cursor!= null) {
                cursor.close();
            }
        }
    }

}
