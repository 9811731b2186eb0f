/*
 * Helpers that read this app's own version code and open the phone dialer.
 */
package com.project.scharge.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class System {

    /**
     * 当前版本号
     */
    public static int getVersionCode(Context context) {
        try {
            // versionCode is the integer build number of this package; 0 signals it could not be
            // read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 拨打电话
     */
    public static void call(Context context, String phone) {
        // ACTION_DIAL only fills the number into the dialer and the user still presses call, so no
        // call permission is needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
