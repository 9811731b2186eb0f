package com.project.scharge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

/** Helpers of the Charge tests: a charge started at the stand-in, and the charge services' 3 s polls. */
public abstract class ChargeCase extends AppTest {
    /** A charge as the pile runs it: the start, then the two state queries after which it charges. */
    protected static void startCharge(String pointId) {
        ask("point/startCharge", "pointId", pointId);
        ask("point/state", "pointID", pointId);
        ask("point/state", "pointID", pointId);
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
