/*
 * Checks the splash screen with saved credentials. Pressing back while the login request is held
 * up means its later answer opens no screen. An undisturbed launch logs in, finishes the splash
 * and opens home with the balance loaded.
 */
package com.project.scharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.project.scharge.activity.MainActivity;
import com.project.scharge.activity.SplashActivity;
import com.project.scharge.entity.User;
import com.project.scharge.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void splashLogsTheSavedUserInAndOpensHome() {
        SpUtils.put(app, "username", PHONE);
        SpUtils.put(app, "password", PASSWORD);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity.class.getName());
        // back while the login is pending (the stand-in answers once released): the answer opens no home screen
        SplashActivity left;
        // Building the splash and pressing back both happen inside this lock, so back always comes
        // before the login reply is released.
        synchronized (server) {
            left = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            left.onBackPressed();
        }
        waitFor(() -> "1".equals(User.getInstance().getId()));
        idleFor(3000);
        assertNull(shadowOf(left).getNextStartedActivity());

        // Reset the id so the next wait sees a fresh login; otherwise the "1" left by the first
        // launch would satisfy it at once.
        User.getInstance().setId("0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        waitFor(() -> "1".equals(User.getInstance().getId()));
        idleFor(3000);
        assertTrue(splash.isFinishing());
        MainActivity main = next(splash, MainActivity.class).get();
        assertEquals("100.00", User.getInstance().getBalance());
        assertTrue(main.findViewById(R.id.btn_home).isSelected());
    }
}
