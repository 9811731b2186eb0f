package com.project.scharge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.project.scharge.activity.SplashActivity;
import com.project.scharge.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): Robolectric hosts the app as a phone would. Starts SplashActivity from the
 * launcher intent (or from a terminal link with -Dpointnum=...), against the stand-in backend, lets the splash
 * pass, then prints the screen that shows and saves it as target/screen.png. -Dlogin=1 saves the seed user first.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTest {
    @Test
    public void launch() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        if ("1".equals(System.getProperty("login"))) {
            SpUtils.put(app, "username", PHONE);
            SpUtils.put(app, "password", PASSWORD);
        }
        String pointnum = System.getProperty("pointnum");
        Intent intent = TextUtils.isEmpty(pointnum)
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse("scharge://terminal?pointnum=" + pointnum));
        Activity screen = Robolectric.buildActivity(SplashActivity.class, intent.setClassName(app, SplashActivity.class.getName())).setup().get();
        settle();
        idleFor(3000);
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            settle();
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing: " + screen.getClass().getSimpleName() + " (saved target/screen.png)");
    }

    /** Runs the main looper for two seconds while the backend answers. */
    private static void settle() {
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
