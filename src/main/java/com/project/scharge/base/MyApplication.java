/*
 * Sets up process-wide services when the app starts: the crash handler, a shared OkHttp client, a
 * persistent device id and the smart-display setting, then the Baidu map SDK. It keeps a static
 * reference to itself so code without a Context, such as Okhttp.server, can reach stored settings.
 */
package com.project.scharge.base;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.project.scharge.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    //    本机随机生成的设备标识
    public static String IMEI;

    /**
     * LoginBiz sets this on login and logout; it is volatile so other threads see the change.
     */
    public static volatile boolean LOGIN_STATE;

    //    是否打开智能显示
    public static volatile boolean SETING_IMG;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initCrash();
        initOkhttp();
        initIMEI();
        initSetting();
        SDKInitializer.initialize(this);
    }

    /**
     * Runs after instance is assigned, which matters because SpUtils.put is given getInstance().
     */
    private void initIMEI() {
        IMEI = (String) SpUtils.get(this, "IMEI");
        if (TextUtils.isEmpty(IMEI)) {
            final String uuid = UUID.randomUUID().toString();
            // Removes the four hyphens of a random UUID, joining its 8-4-4-4-12 groups into 32 hex
            // characters. The result is stored so later launches reuse it.
            IMEI = uuid.substring(0, 8) + uuid.substring(9, 13) + uuid.substring(14, 18) + uuid.substring(19, 23) + uuid.substring(24);
            SpUtils.put(getInstance(), "IMEI", IMEI);
        }
    }


    private void initCrash() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        //注册crashHandler
        crashHandler.init(getApplicationContext());
    }

    /**
     * Installed globally in OkHttpUtils, so requests built through it, such as those in Okhttp and
     * OkHttpBiz, share these timeouts and the logging interceptor.
     */
    private void initOkhttp() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor(">>>>>"))//用于打印日志
                .connectTimeout(10L, TimeUnit.SECONDS)//设置建立连接超时时间
                .writeTimeout(60L, TimeUnit.SECONDS)//设置写操作超时时间
                .readTimeout(60L, TimeUnit.SECONDS)//设置读操作超时时间
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    private void initSetting() {
        // True only when the stored intelligentShow value equals the string "1"; a missing value
        // gives false.
        SETING_IMG = "1".equals(SpUtils.get(this, "intelligentShow"));
    }
}
