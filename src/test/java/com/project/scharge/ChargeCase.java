package com.project.scharge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.scharge.service.ChargingService;

import java.io.IOException;

/** Helpers of the Charge tests: the stand-in's state set up by direct calls, and the charge services' 3 s polls. */
public abstract class ChargeCase extends AppTest {
    /** Calls the stand-in as the app's current user, signed as the app signs (to set up or read the server's state). */
    protected JsonObject serve(String path, String... kv) {
        return JsonParser.parseString(ask(path, kv)).getAsJsonObject();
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

}
