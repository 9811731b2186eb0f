/*
 * Loads an image URL into an ImageView without caching. The placeholder and the URL tag are set at
 * once. The bitmap is downloaded and decoded on a new thread and applied on the main thread only
 * if the view's tag still holds the same URL.
 */
package com.project.scharge.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.project.scharge.base.MyApplication;

import java.io.InputStream;
import java.net.URL;

public class ImgUtil {
    private static final int PLACEHOLDER = android.R.drawable.ic_menu_gallery;

    /**
     * 加载网络图片；智能显示打开时只在WiFi下加载
     */
    public static void setImage(Context context, String url, ImageView imageView) {
        // Set before any early return, so an empty URL or a skipped download still clears the old
        // image and supersedes any earlier request for this view.
        imageView.setImageResource(PLACEHOLDER);
        imageView.setTag(url);
        // With SETING_IMG on and no Wi-Fi, nothing is downloaded and the placeholder stays.
        if (TextUtils.isEmpty(url) || (MyApplication.SETING_IMG && !isWifi(context))) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Stays null on any failure, including data that cannot be decoded, and then the view
            // is left unchanged.
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied to a local that is never reassigned, because the lambda can only capture
            // effectively final variables.
            Bitmap result = bitmap;
            handler.post(() -> {
                // 列表复用时只显示最后一次请求的图片
                if (result != null && url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(result);
                }
            });
        }).start();
    }

    private static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as not Wi-Fi.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
