// Stand-in for AppUpdate's UpdateAppManager (com.vector.update_app): update check and update dialog with the apk download.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.util.Map;

public class UpdateAppManager {
    private final Builder b;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        b = builder;
    }

    public void checkNewApp(final UpdateCallback callback) {
        HttpManager.Callback back = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                updateApp = callback.parseJson(result);
                if ("Yes".equals(updateApp.getUpdate())) {
                    callback.hasNewApp(updateApp, UpdateAppManager.this);
                }
            }

            @Override
            public void onError(String error) {
                // 检查失败：不提示更新
            }
        };
        if (b.post) {
            b.httpManager.asyncPost(b.updateUrl, b.params, back);
        } else {
            b.httpManager.asyncGet(b.updateUrl, b.params, back);
        }
    }

    public void showDialogFragment() {
        boolean constraint = updateApp.isConstraint();
        AlertDialog.Builder builder = new AlertDialog.Builder(b.activity)
                .setIcon(b.topPic)
                .setTitle("发现新版本 " + updateApp.getNewVersion())
                .setMessage(updateApp.getUpdateLog())
                .setCancelable(!constraint)
                .setPositiveButton("立即更新", null);
        // 强制更新：不能关闭
        if (!constraint) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        ok.setTextColor(b.themeColor);
        ok.setOnClickListener(v -> {
            if (!constraint) {
                dialog.dismiss();
            }
            ok.setEnabled(false);
            download(ok);
        });
    }

    private void download(Button ok) {
        String url = updateApp.getApkFileUrl();
        // The apk goes through the app's HttpManager into the cache folder, and its progress shows
        // only on the button, while the library's manager runs the download in a service with a
        // notification.
        b.httpManager.download(url, b.activity.getCacheDir().getAbsolutePath(), url.substring(url.lastIndexOf('/') + 1), new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
                ok.setText((int) (progress * 100) + "%");
            }

            @Override
            public void onError(String error) {
                ok.setEnabled(true);
                ok.setText("立即更新");
                Toast.makeText(b.activity, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(File file) {
                // A finished download only shows a toast with the file path, whereas the library's
                // manager goes on to install the downloaded apk.
                Toast.makeText(b.activity, "下载完成：" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBefore() {
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private Map<String, String> params;
        private int topPic;
        private int themeColor;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
