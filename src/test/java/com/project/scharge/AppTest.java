package com.project.scharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.activity.MainActivity;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.LoginBiz;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.Location;
import com.project.scharge.entity.LoginEntity;
import com.project.scharge.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.Call;

/** Shared test setup: a fresh stand-in backend per test, the app's `server` setting pointed at it, no location; waiting on the main looper. */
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
        placeUser(0, 0, "");
    }

    /** Sets the position and city as LocationService does on a fix (Location is static: every test starts at 0, 0, ""). */
    protected static void placeUser(double latitude, double longitude, String city) {
        Location.getInstance().setLatitude(latitude);
        Location.getInstance().setLongitude(longitude);
        Location.getInstance().setCity(city);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs the seed user in as the app does after a successful usr/login. */
    protected void login() throws Exception {
        BaseEntity<LoginEntity> entity = new Gson().fromJson(ask("usr/login", "username", PHONE, "password", PASSWORD), new TypeToken<BaseEntity<LoginEntity>>() {
        }.getType());
        LoginBiz.login(app, entity.getData());
    }

    /** Sends a request signed as the app signs it (as the current user) and returns the server's reply. */
    protected static String ask(String path, String... params) {
        return ask(new Okhttp(path, Arrays.asList(params)));
    }

    /** {@link #ask}, the reply parsed. */
    protected static JsonObject askJson(String path, String... params) {
        return JsonParser.parseString(ask(path, params)).getAsJsonObject();
    }

    protected static String ask(Okhttp request) {
        String[] reply = new String[1];
        request.post(new HttpBack() {
            @Override
            public void onResponse(String response, int id) {
                reply[0] = response;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                reply[0] = "failed: " + e;
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets the main looper run so that ButterKnife takes the next click. */
    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idleFor(10);
    }

    /** A finger's tap at (x, y) in the view. */
    protected static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The row the list shows at the position. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Scrolls the list so the position shows, and lets it react (load more, toasts). */
    protected static void scrollTo(ListView list, int position) {
        list.setSelection(position);
        idleFor(100);
    }

    /** Clicks and returns the intent of the screen that the click started. */
    protected static Intent open(Activity activity, int id) {
        click(activity, id);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Only a test may do this: the payment provider reports every pending top-up paid, and the stand-in backend
     * credits it as it would (the billing stand-ins themselves always answer unpaid). Returns the total.
     */
    @SuppressWarnings("unchecked")
    protected double payTopUps() throws Exception {
        double sum = 0;
        Method credit = BackendServer.class.getDeclaredMethod("addMoney", JsonObject.class, double.class);
        Method log = BackendServer.class.getDeclaredMethod("log", String.class, String.class, String.class, String.class, long.class);
        credit.setAccessible(true);
        log.setAccessible(true);
        synchronized (server) {
            List<JsonObject> pending = (List<JsonObject>) serverField("topUps");
            for (JsonObject topUp : pending) {
                double amount = topUp.get("amount").getAsDouble();
                String user = topUp.get("userId").getAsString();
                for (JsonObject u : (List<JsonObject>) serverField("users")) {
                    if (user.equals(u.get("id").getAsString())) credit.invoke(null, u, amount);
                }
                log.invoke(server, user, "充值", topUp.get("channel").getAsString(), String.format(Locale.US, "+%.2f", amount), System.currentTimeMillis());
                sum += amount;
            }
            pending.clear();
        }
        return sum;
    }

    /** A private part of the stand-in backend's state, for a test to set up what no request can. */
    protected Object serverField(String name) throws Exception {
        Field field = BackendServer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(server);
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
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

    /** The home screen as the splash opens it. */
    protected ActivityController<MainActivity> main() {
        return Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app, null)).setup();
    }

    /** Creates and sets up the activity that the given one started last, which must be of the expected class. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }
}
