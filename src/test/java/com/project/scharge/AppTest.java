package com.project.scharge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.biz.LoginBiz;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.LoginEntity;
import com.project.scharge.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared test setup: a fresh stand-in backend per test, the app's `server` setting pointed at it, and the host's part (services, waiting on the main looper). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seed user of stubs/resources/backend/data.json. */
    protected static final String PHONE = "13800138000", PASSWORD = "123456";
    protected BackendServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new BackendServer(0);
        server.start();
        SpUtils.put(app, "server", server.baseUrl());
        LoginBiz.logout(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs the seed user in as the app does after a successful usr/login. */
    protected void login() throws Exception {
        Map<String, String> params = new Okhttp("usr/login", Arrays.asList("username", PHONE, "password", PASSWORD)).getMap();
        HttpUrl.Builder url = HttpUrl.get(server.baseUrl() + "usr/login").newBuilder();
        params.forEach(url::addQueryParameter);
        String body = new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute().body().string();
        BaseEntity<LoginEntity> entity = new Gson().fromJson(body, new TypeToken<BaseEntity<LoginEntity>>() {
        }.getType());
        LoginBiz.login(app, entity.getData());
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Creates and sets up the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Android's part of bindService, which Robolectric leaves out: the service is created and its binder handed over. */
    protected <S extends Service> S hostService(Class<S> type, Intent intent) {
        S service = Robolectric.buildService(type, intent).create().get();
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), binder);
        return service;
    }
}
