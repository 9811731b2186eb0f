package com.project.scharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity.class.getName())).setup().get();
        waitFor(() -> "1".equals(User.getInstance().getId()));
        idleFor(3000);
        assertTrue(splash.isFinishing());
        MainActivity main = next(splash, MainActivity.class).get();
        assertEquals("100.00", User.getInstance().getBalance());
        assertTrue(main.findViewById(R.id.btn_home).isSelected());
    }
}
