/*
 * Network layer for the update library's HttpManager. GET and POST go through OkHttpUtils, and
 * each string result or error is handed to the library's callback. Downloads instead open a plain
 * HttpURLConnection on a new thread and stream the body to path/fileName. Progress is reported at
 * most once per whole percent, followed by either the file or the error. Every download callback
 * is posted to the main looper, so listeners can touch views.
 */
package com.project.scharge.utils;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import okhttp3.Call;

/**
 * 版本更新的网络请求
 */
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        OkHttpUtils.get().url(url).params(params).build().execute(callback(callBack));
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        OkHttpUtils.post().url(url).params(params).build().execute(callback(callBack));
    }

    /**
     * Adapts the OkHttpUtils string callback to the library's Callback, turning an exception into
     * its string form.
     */
    private StringCallback callback(Callback callBack) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(String.valueOf(e));
            }

            @Override
            public void onResponse(String response, int id) {
                callBack.onResponse(response);
            }
        };
    }

    /**
     * 下载apk，回调在主线程
     */
    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        // onBefore runs on the caller's thread, before the worker thread starts.
        callback.onBefore();
        new Thread(() -> {
            File file = new File(path, fileName);
            try {
                // Creates missing parent folders, since FileOutputStream fails when the folder
                // does not exist.
                file.getParentFile().mkdirs();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // total is -1 when the server sends no length; then no progress is reported, only
                // completion.
                long total = conn.getContentLengthLong();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int len, percent = -1;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        // Posts only when the whole percent changes. For example, a
                        // 10,000,000-byte file read in 8192-byte chunks takes about 1221 reads but
                        // gives about 100 posts.
                        if (total > 0 && done * 100 / total != percent) {
                            percent = (int) (done * 100 / total);
                            // progress is the 0..1 fraction, held in a fresh local so each posted
                            // lambda keeps its own value.
                            float progress = done / (float) total;
                            handler.post(() -> callback.onProgress(progress, total));
                        }
                    }
                }
                // Posted after try-with-resources has closed both streams, so the file is complete
                // when onResponse runs.
                handler.post(() -> callback.onResponse(file));
            } catch (Exception e) {
                // Any failure, such as an unreachable URL or a write error, reaches onError as the
                // exception's string.
                handler.post(() -> callback.onError(String.valueOf(e)));
            }
        }).start();
    }
}
