/*
 * Two Robolectric tests of rules the home screens share. The first calls Util's string, number and
 * coloured-text helpers directly. The second drives MainActivity through its location and camera
 * permission requests, answers each with a denial and then a grant, and checks what is bound or
 * started after each answer.
 */
package com.project.scharge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.project.scharge.activity.MainActivity;
import com.project.scharge.utils.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import io.github.xudaojie.qrcodelib.CaptureActivity;

public class HomeRulesTest extends AppTest {
    /** Util's formatting, as the lists, the self tab and the order screens show it. */
    @Test
    public void utilFormatsEmptyBadAndRoundedValues() {
        // getString maps null to an empty string. The two-argument form falls back to its default
        // for both null and empty input, and returns a non-empty value unchanged.
        assertEquals("", Util.getString(null));
        assertEquals("登陆", Util.getString(null, "登陆"));
        assertEquals("登陆", Util.getString("", "登陆"));
        assertEquals("微微", Util.getString("微微", "登陆"));

        // getDouble trims surrounding spaces before parsing, and null gives 0 instead of an
        // exception; getFloat treats the empty string the same way. For the rounding case below,
        // the double nearest 1.005 lies just under it, so 1.01 only comes out if rounding works on
        // the decimal digits.
        assertEquals(9.45, Util.getDouble(" 9.45 "), 0);
        assertEquals(0, Util.getDouble(null), 0);
        assertEquals(4.5f, Util.getFloat("4.5"), 0);
        assertEquals(0, Util.getFloat(""), 0);

        // distances in km, money: half up on the decimal value, not on the binary one
        assertEquals("1.01", "" + Util.getDouble(1.005, 2));

        // The colour span covers only the middle argument: the prefix is 4 characters long, so the
        // 6 characters of 100.00 run from index 4 to 4 + 6 = 10, and the trailing suffix stays
        // uncoloured.
        Spanned balance = (Spanned) Util.getColorString("余额:￥", "100.00", "元", R.color.theme);
        assertEquals("余额:￥100.00元", balance.toString());
        ForegroundColorSpan span = balance.getSpans(0, balance.length(), ForegroundColorSpan.class)[0];
        assertEquals(app.getResources().getColor(R.color.theme), span.getForegroundColor());
        assertEquals(4, balance.getSpanStart(span));
        assertEquals(10, balance.getSpanEnd(span));
    }

    /** Without the permissions the home screen asks for them; once granted, location binds and the scan goes on; denied, neither. */
    @Test
    public void missingPermissionsAreAskedThenTheWorkResumes() throws Exception {
        login();
        // closed while the question is open: nothing was bound, so nothing is unbound (Android throws)
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        main().destroy();
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(false);
        MainActivity main = main().get();
        ShadowActivity.PermissionsRequest location = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, location.requestedPermissions);
        // A denied location answer binds no service. Before the granted answer, the grant is also
        // recorded on the shadow application, so a later permission check agrees with the result
        // array.
        main.onRequestPermissionsResult(location.requestCode, location.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(location.requestCode, location.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        // Tapping scan without camera permission asks for it instead of opening the scanner. A
        // denial starts nothing, and a grant resumes the scan by starting CaptureActivity.
        click(main, R.id.iv_scan);
        ShadowActivity.PermissionsRequest camera = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, camera.requestedPermissions);
        // Earlier starts are cleared so that only a start caused by the camera answer can be seen.
        shadowOf(main).clearNextStartedActivities();
        main.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
