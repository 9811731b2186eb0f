package com.project.scharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.service.ChargingService;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Helpers of the Charge tests: the stand-in's state set up by direct calls, and the charge services' 3 s polls. */
public abstract class ChargeCase extends AppTest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Calls the stand-in as the app's current user, signed as the app signs (to set up or read the server's state). */
    protected JsonObject serve(String path, String... kv) throws IOException {
        HttpUrl.Builder url = HttpUrl.get(server.baseUrl() + path).newBuilder();
        new Okhttp(path, Arrays.asList(kv)).getMap().forEach(url::addQueryParameter);
        try (Response r = CLIENT.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** A charge as the pile runs it: the start, then the two state queries after which it charges. */
    protected void startCharge(String pointId) throws IOException {
        serve("point/startCharge", "pointId", pointId);
        serve("point/state", "pointID", pointId);
        serve("point/state", "pointID", pointId);
    }

    /** The intent ChargeActivity binds ChargingService with. */
    protected Intent charging(String state) {
        return new Intent(app, ChargingService.class).putExtra("state", state);
    }

    /** True once a charge service has handled its reply and scheduled its next request, 3 s on. */
    protected static boolean pollScheduled() {
        return shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 2000;
    }

    /** Waits for the service's reply, then lets its next request go. */
    protected static void poll() {
        waitFor(ChargeCase::pollScheduled);
        idleFor(3000);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
