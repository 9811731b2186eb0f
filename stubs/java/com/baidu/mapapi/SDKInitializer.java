// Stand-in for the Baidu map SDK's SDKInitializer: only the coordinate converter is used, so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
