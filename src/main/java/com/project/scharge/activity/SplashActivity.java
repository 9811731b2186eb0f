/*
 * Start screen that hides the title bar, reads a pointnum query parameter from the launching URI,
 * and tries an automatic login with the username and password stored through SpUtils. Whether
 * login is skipped, fails or answers, startMain schedules MyThread to open MainActivity with that
 * pointnum after 3000 ms and then finish; a "success" status first passes the login data to
 * LoginBiz. A back press removes the pending runnable.
 */
package com.project.scharge.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.LoginBiz;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.LoginEntity;
import com.project.scharge.utils.SpUtils;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class SplashActivity extends BaseActivity {

    private Handler handler;
    private MyThread thread;
    /**
     * Empty unless the launching URI carried a non-empty pointnum; handed unchanged to
     * MainActivity.
     */
    private String id = "";

    @Override
    public int setTitle() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        phoneScan();
        init();
    }

    /**
     * 手机扫码
     */
    private void phoneScan() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String pointnum = uri.getQueryParameter("pointnum");
            if (!TextUtils.isEmpty(pointnum)) {
                id = pointnum;
            }
        }
    }

    /**
     * 初始化
     */
    private void init() {
        titleBar.setVisibility(View.GONE);
        handler = new Handler();
        thread = new MyThread();
        // Login is attempted only when both stored values are non-empty; otherwise the delay
        // starts at once with no response.
        if (!TextUtils.isEmpty(SpUtils.get(this, "username")) && !TextUtils.isEmpty(SpUtils.get(this, "password"))) {
            login();
        } else {
            startMain(null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removing the runnable keeps a pending timer from opening MainActivity after the user
        // left.
        handler.removeCallbacks(thread);
    }

    private void login() {
        // Alternating names and values, read from the same stored entries checked in init.
        List<String> params = Arrays.asList("username", SpUtils.get(this, "username"), "password", SpUtils.get(this, "password"));
        new Okhttp("usr/login", params).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                startMain(null);
            }

            @Override
            public void onResponse(String response, int id) {
                startMain(response);
            }
        });
    }

    /**
     * 进入首页
     */
    private void startMain(String response) {
        // A network error or skipped login arrives as null and skips parsing; only a status of
        // exactly "success" logs the user in.
        if (!TextUtils.isEmpty(response)) {
            BaseEntity<LoginEntity> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<LoginEntity>>() {
            }.getType());
            if ("success".equals(entity.getStatus())) {
                LoginBiz.login(this, entity.getData());
            }
        }
        // Left with back before the login answered: the home screen stays closed.
        if (!isFinishing()) {
            handler.postDelayed(thread, 3000);
        }
    }

    private class MyThread implements Runnable {
        @Override
        public void run() {
            startActivity(MainActivity.createIntent(SplashActivity.this, id));
            finish();
        }
    }
}
