/*
 * Robolectric tests of starting the app and of the home tab. A deep link given to SplashActivity
 * leads through MainActivity to a terminal's page. The home tab's buttons start their screens and
 * the tabs switch. A double back exits, and the test server's version decides between a forced and
 * an optional update dialog. Scan results become terminal pages or a login, a simulated location
 * fix sets position and city through a test geocoder, and the crash handler writes a log file
 * before passing the crash on.
 */
package com.project.scharge;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.project.scharge.activity.ChargesActivity;
import com.project.scharge.activity.ChargingListActivity;
import com.project.scharge.activity.HomeFragment;
import com.project.scharge.activity.LoginActivity;
import com.project.scharge.activity.MainActivity;
import com.project.scharge.activity.MyCollectionActivity;
import com.project.scharge.activity.NearbyPowerActivity;
import com.project.scharge.activity.SearchPowerActivity;
import com.project.scharge.activity.SplashActivity;
import com.project.scharge.activity.TerminalContentActivity;
import com.project.scharge.activity.ToLoseActivity;
import com.project.scharge.base.CrashHandler;
import com.project.scharge.base.MyApplication;
import com.project.scharge.biz.LoginBiz;
import com.project.scharge.entity.Location;
import com.project.scharge.map.MapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.github.xudaojie.qrcodelib.CaptureActivity;

/** The start screens, the home tab, leaving, the update check, scanning, location, crash log. */
public class HomeTest extends AppTest {
    @Test
    public void terminalLinkStartsOnTheTerminalPage() throws Exception {
        login();
        // The link uses the scharge scheme with the terminal number in the pointnum query
        // parameter, and the intent names SplashActivity explicitly so Robolectric can build it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("scharge://terminal?pointnum=1001")).setClassName(app, SplashActivity.class.getName())).setup().get();
        // Each poll calls idleFor(500), so simulated time moves forward while the test waits for
        // the splash screen to finish.
        waitFor(() -> {
            idleFor(500);
            return splash.isFinishing();
        });
        // The splash hands over to MainActivity, which in turn starts TerminalContentActivity;
        // once the terminal's data loads, its number ends the terminal-number text.
        MainActivity main = next(splash, MainActivity.class).get();
        ActivityController<TerminalContentActivity> terminal = next(main, TerminalContentActivity.class);
        waitFor(() -> text(terminal.get(), R.id.tv_ter_num).endsWith("1001"));
        assertEquals("电站名称:西湖文化广场充电站", text(terminal.get(), R.id.tv_power_name));
        terminal.destroy();
    }

    @Test
    public void homeTabOpensItsScreensAndTabsSwitch() throws Exception {
        login();
        MainActivity main = main().get();
        // rows and screens are parallel arrays. The first two rows both open MapActivity and
        // differ only in the index extra, 2 - i, which gives 2 for the map row and 1 for the
        // look-for row.
        int[] rows = {R.id.tv_map_charge, R.id.tv_look_for_charge, R.id.tv_nearby_power, R.id.tv_search_power,
                R.id.tv_chargeing_list, R.id.tv_charges, R.id.tv_my_collection, R.id.tv_to_lose};
        Class<?>[] screens = {MapActivity.class, MapActivity.class, NearbyPowerActivity.class, SearchPowerActivity.class,
                ChargingListActivity.class, ChargesActivity.class, MyCollectionActivity.class, ToLoseActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Intent started = open(main, rows[i]);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (i < 2) assertEquals(2 - i, started.getIntExtra("index", 0));
        }
        // The home fragment is the first fragment in the support manager. Switching tabs hides it
        // rather than removing it, so the same instance is checked again after switching back.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof HomeFragment);
        // After the self button the self tab's alias view is shown and the home fragment is
        // hidden; after the home button the reverse holds.
        open(main, R.id.btn_self);
        assertTrue(main.findViewById(R.id.btn_self).isSelected());
        assertTrue(home.isHidden());
        assertTrue(main.findViewById(R.id.tv_alias).isShown());
        open(main, R.id.btn_home);
        assertFalse(home.isHidden());
        assertFalse(main.findViewById(R.id.tv_alias).isShown());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = main().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows the exit hint, and the same ACTION_DOWN event is sent each
        // time.
        main.dispatchKeyEvent(back);
        assertEquals(app.getString(R.string.exit_app_hint), ShadowToast.getTextOfLatestToast());
        // After 2000 ms the earlier press no longer counts, so the next press only shows the hint
        // again; the third press, with no time passed since the second, finishes the activity.
        idleFor(2000);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        idleFor(2000);
    }

    @Test
    public void updateCheckOffersAForcedOrOptionalUpdate() {
        // The server reports version "2", and the second argument chooses the kind of dialog. With
        // "1" the update is forced: the dialog cannot be cancelled and hides its negative button.
        // With "0" it can be cancelled and shows the button.
        server.setAppVersion("2", "1");
        ActivityController<MainActivity> first = main();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(forced.isShowing());
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // The first activity is destroyed before the second is built. The wait compares against
        // the forced dialog object, because until a new dialog appears getLatestAlertDialog still
        // returns the old one.
        first.destroy();
        server.setAppVersion("2", "0");
        main();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != forced);
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(optional).isCancelable());
        assertEquals(View.VISIBLE, optional.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void scanOpensTheScannedTerminalOrLogin() throws Exception {
        // Camera permission is granted in advance, so the scan button opens CaptureActivity
        // directly instead of asking first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        login();
        MainActivity main = main().get();
        Intent scan = open(main, R.id.iv_scan);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's answer is fed back as an OK result with the code in the "result" extra. A
        // terminal link starts TerminalContentActivity with the pointnum value passed as the
        // "number" string extra.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "scharge://terminal?pointnum=1001"));
        Intent terminal = shadowOf(main).getNextStartedActivity();
        assertEquals(TerminalContentActivity.class.getName(), terminal.getComponent().getClassName());
        assertEquals("1001", terminal.getStringExtra("number"));
        // a code that names no terminal opens nothing
        shadowOf(main).clearNextStartedActivities();
        // Neither a tel: code nor a web URL names a terminal, and neither starts anything.
        for (String code : new String[]{"tel:10086", "https://example.com/"}) {
            shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", code));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // Once logged out, the scan button starts LoginActivity instead of the scanner.
        LoginBiz.logout(app);
        assertEquals(LoginActivity.class.getName(), open(main, R.id.iv_scan).getComponent().getClassName());
    }

    /** The platform's geocoder for the tests: every position lies in 杭州市. */
    @Implements(Geocoder.class)
    public static class HangzhouGeocoder {
        /**
         * Replaces Geocoder.getFromLocation for tests that list this class in their shadows. It
         * ignores the coordinates and max and always returns a single address whose locality is
         * that city.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = HangzhouGeocoder.class)
    public void locationFixSetsThePositionAndTheCity() {
        // Location permission is granted before main(), so the screen can start locating at once
        // instead of asking first.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main();
        // A GPS fix is simulated on the shadow LocationManager. The city comes from the geocoder
        // shadow, and latitude and longitude must be stored unchanged to within 1e-9.
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2875);
        fix.setLongitude(120.1626);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> "杭州市".equals(Location.getInstance().getCity()));
        assertEquals(30.2875, Location.getInstance().getLatitude(), 1e-9);
        assertEquals(120.1626, Location.getInstance().getLongitude(), 1e-9);
    }

    @Test
    public void crashIsWrittenToAFileThenHandedOn() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        // The collecting handler is installed before onCreate, so the app's handler finds it in
        // place and the test can see what gets passed on.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        try {
            ((MyApplication) app).onCreate(); // the app starts with a handler already in place
            // The exception is thrown on a separate thread, so it goes to the default handler, and
            // join() waits until the log file and the list are complete.
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            thread.start();
            thread.join();
            // The crash folder under the files directory must hold exactly one file, and its text
            // must contain both the version name and the exception line.
            File[] logs = new File(app.getFilesDir(), "crash").listFiles();
            assertEquals(1, logs.length);
            String log = new String(Files.readAllBytes(logs[0].toPath()), UTF_8);
            assertTrue(log, log.contains("versionName: 1.0") && log.contains("IllegalStateException: boom"));
            assertEquals("boom", handedOn.get(0).getMessage());
        } finally {
            // The default handler is cleared before init runs again, so the lambda that fills this
            // test's list is not what the handler finds in place for later tests.
            Thread.setDefaultUncaughtExceptionHandler(null);
            CrashHandler.getInstance().init(app);
        }
    }
}
