/*
 * Shows an HTML page whose content is fetched from "about/content". The "title" extra put by
 * createIntent is used both as the title bar text and as the request parameter. setTitle returns
 * 0, so the resource-based title is replaced by that extra. On "success" the data string is loaded
 * into the WebView as HTML text, and any other status toasts the message.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.utils.Util;

import java.util.Arrays;

import okhttp3.Call;

/**
 * 网页（说明、协议等），内容按标题从服务器取
 */
public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.web_view);
        // titleBar comes from BaseActivity. The title text depends on createIntent having put the
        // "title" extra.
        titleBar.setTitle(getIntent().getStringExtra("title"));
        initData();
    }

    @Override
    public int setTitle() {
        return 0;
    }

    public static Intent createIntent(Context context, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        return intent;
    }

    private void initData() {
        showLoading();
        new Okhttp("about/content", Arrays.asList("title", getIntent().getStringExtra("title"))).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On error no message is shown and the WebView stays blank.
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
                }.getType());
                if (entity != null && "success".equals(entity.getStatus())) {
                    // With a null base URL the page loads as about:blank, so relative links and
                    // images in the HTML have no server to resolve against.
                    webView.loadDataWithBaseURL(null, Util.getString(entity.getData()), "text/html", "utf-8", null);
                } else if (entity != null) {
                    Toast.makeText(WebActivity.this, Util.getString(entity.getMsg()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
