/*
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, served only by JitPack): answers
 * whether a runtime permission is granted and reports each requested permission with its current
 * grant. It shows no system prompt; the grant is the one the package already holds.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(String... permissions) {
        Permission[] result = new Permission[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            result[i] = new Permission(permissions[i], isGranted(permissions[i]));
        }
        return Observable.fromArray(result);
    }
}
