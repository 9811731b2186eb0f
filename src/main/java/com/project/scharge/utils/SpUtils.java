/*
 * Keeps string settings in one private SharedPreferences file named config; reading a missing key
 * gives an empty string.
 */
package com.project.scharge.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的配置
 */
public class SpUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk asynchronously, reporting
        // no success or failure.
        sp(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
