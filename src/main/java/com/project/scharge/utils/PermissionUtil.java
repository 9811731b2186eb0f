/*
 * Checks one runtime permission and, when it is missing, asks the system for it, so the caller
 * handles the outcome later under the request code it passed.
 */
package com.project.scharge.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    /**
     * 已授权返回true，否则申请权限（结果回到onRequestPermissionsResult）并返回false
     */
    public static boolean check(Activity activity, int requestCode, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
