/*
 * Covers the rules behind the station screens, each test driving real activities against the
 * backend at the saved server address. The filter test reuses one station page and reopens its
 * popup five times, so each step starts from the choices the previous step left. The paging test
 * grows the backend's station list first, then checks that page one replaces the list and later
 * pages append to it. The error tests check the toasts and the finishing screens. Two helpers are
 * shared with StationTest in the other direction: loadMoreFails is package-visible, while action
 * and star come from there.
 */
package com.project.scharge;

import static com.project.scharge.StationTest.action;
import static com.project.scharge.StationTest.star;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.project.scharge.activity.LoginActivity;
import com.project.scharge.activity.NearbyPowerActivity;
import com.project.scharge.activity.PowerContentActivity;
import com.project.scharge.activity.SearchPowerResultActivity;
import com.project.scharge.activity.TerminalContentActivity;
import com.project.scharge.activity.ToLoseActivity;
import com.project.scharge.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The rules under the station screens: the terminal filter of the station page, paging, and the error paths. */
public class StationRulesTest extends AppTest {
    @Test
    public void filterPopupNarrowsTheTerminalsByTypeStateAndNumber() {
        PowerContentActivity station = Robolectric.buildActivity(PowerContentActivity.class, PowerContentActivity.createIntent(app, "1")).setup().get();
        ListView list = station.findViewById(R.id.listview);
        // Four adapter rows are a header plus the three terminals, which is why numbers() starts
        // at index 1.
        waitFor(() -> list.getAdapter().getCount() == 4);
        // station 1: 1001 fast free, 1002 slow plugged, 1003 fast charging

        View popup = openFilter(station);
        // Picking one type unchecks "all", and sure applies the filter: the fast terminals 1001
        // and 1003 remain.
        click(popup, R.id.cb_type_fast);
        assertFalse(checked(popup, R.id.cb_type_all));
        click(popup, R.id.tv_sure);
        assertEquals("1001 1003", numbers(list));

        // The reopened popup still shows fast checked, so adding a state narrows the list further,
        // leaving only 1001.
        popup = openFilter(station);
        assertTrue(checked(popup, R.id.cb_type_fast));
        click(popup, R.id.cb_state_2);
        assertFalse(checked(popup, R.id.cb_state_all));
        click(popup, R.id.tv_sure);
        assertEquals("1001", numbers(list));

        // Clicking the two checked boxes again clears them, and "all" turns back on for both
        // groups. The number is padded with spaces yet still matches 1002, so surrounding blanks
        // do not break the match.
        popup = openFilter(station);
        click(popup, R.id.cb_type_fast);
        click(popup, R.id.cb_state_2);
        assertTrue(checked(popup, R.id.cb_type_all) && checked(popup, R.id.cb_state_all));
        ((EditText) popup.findViewById(R.id.et_num)).setText(" 1002 ");
        click(popup, R.id.tv_sure);
        assertEquals("1002", numbers(list));

        // Slow combined with this state matches none of the three terminals. Only the header row
        // is left, numbers() gives "", and the empty view is shown.
        popup = openFilter(station);
        ((EditText) popup.findViewById(R.id.et_num)).setText("");
        click(popup, R.id.cb_type_slow);
        click(popup, R.id.cb_state_6);
        click(popup, R.id.tv_sure);
        assertEquals("", numbers(list));
        assertEquals(View.VISIBLE, station.findViewById(R.id.empty).getVisibility());

        // Checking "all" clears the specific boxes, so the full list of three comes back.
        popup = openFilter(station);
        click(popup, R.id.cb_type_all);
        click(popup, R.id.cb_state_all);
        assertFalse(checked(popup, R.id.cb_type_slow) || checked(popup, R.id.cb_state_6));
        click(popup, R.id.tv_sure);
        assertEquals("1001 1002 1003", numbers(list));
    }

    @Test
    public void pagingReplacesOnPageOneAppendsLaterPagesAndStopsAtTheLast() throws Exception {
        // There are 3 seed stations plus 20 added ones, 23 in all. The first page holds 20: the 3
        // seeds, nearest first, then 远站1 to 远站17, so row 19 is 远站17.
        placeUser(30.27, 120.16, "杭州市");
        addStations(20);
        NearbyPowerActivity nearby = Robolectric.buildActivity(NearbyPowerActivity.class, NearbyPowerActivity.createIntent(app)).setup().get();
        ListView list = nearby.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 20);
        assertEquals("远站17", text(row(list, 19), R.id.tv_name));

        // A failed load-more comes first, to show that a later scroll still fetches page two. That
        // page brings the count to 23, keeps the seed at row 0 and puts 远站18 at row 20, so it is
        // appended rather than replacing the list.
        loadMoreFails(list);
        scrollTo(list, 19);
        waitFor(() -> list.getAdapter().getCount() == 23);
        assertEquals("西湖文化广场充电站", text(row(list, 0), R.id.tv_name));
        assertEquals("远站18", text(row(list, 20), R.id.tv_name));

        // With the last page already loaded, reaching the last row only shows the "complete" hint
        // and starts no request.
        scrollTo(list, 22);
        assertEquals(nearby.getString(R.string.xrefreshview_footer_hint_complete), ShadowToast.getTextOfLatestToast());

        scrollTo(list, 0);
        View pull = nearby.findViewById(R.id.xRefreshView);
        // A pull-down gesture from y 20 to y 300 at the top of the list triggers a refresh. It
        // reloads page one and replaces the 23 rows with 20.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 20, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 300, 0));
        waitFor(() -> list.getAdapter().getCount() == 20);
        assertEquals("远站17", text(row(list, 19), R.id.tv_name));

        // The search result screen is given location permission and must page the same way after a
        // failed load-more.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SearchPowerResultActivity search = Robolectric.buildActivity(SearchPowerResultActivity.class, SearchPowerResultActivity.createIntent(app, "杭州市", "")).setup().get();
        ListView found = search.findViewById(R.id.listview);
        waitFor(() -> found.getAdapter().getCount() == 20);
        loadMoreFails(found);
        scrollTo(found, 19);
        waitFor(() -> found.getAdapter().getCount() == 23);
    }

    @Test
    public void loggedOutStationPageRefusesTheFavouriteAndAsksForLogin() {
        PowerContentActivity station = Robolectric.buildActivity(PowerContentActivity.class, PowerContentActivity.createIntent(app, "1")).setup().get();
        ListView list = station.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 4);
        // Logged out, the star starts off. Tapping it gives the login toast, and it stays off
        // because nothing was saved.
        assertEquals(R.mipmap.btn_star_off, star(station));
        action(station, 0).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.btn_star_off, star(station));
        // Row 1 is the first terminal below the header; logged out, tapping it opens the login
        // screen instead.
        shadowOf(list).performItemClick(1);
        assertEquals(LoginActivity.class.getName(), shadowOf(station).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void terminalNumberMustBeGivenAndKnown() throws Exception {
        login();
        ToLoseActivity enter = Robolectric.buildActivity(ToLoseActivity.class, ToLoseActivity.createIntent(app)).setup().get();
        // An empty number gives a toast and keeps the screen open.
        click(enter, R.id.tv_sure);
        assertEquals("请输入终端号", ShadowToast.getTextOfLatestToast());
        assertFalse(enter.isFinishing());

        ActivityController<TerminalContentActivity> unknown = Robolectric.buildActivity(TerminalContentActivity.class,
                TerminalContentActivity.createIntent(app, null, "9999")).setup();
        // An unknown number closes the terminal page with the "does not exist" toast. The
        // controller is then destroyed so the page ends its lifecycle.
        waitFor(() -> unknown.get().isFinishing());
        assertEquals("终端不存在！", ShadowToast.getTextOfLatestToast());
        unknown.destroy();
    }

    // ---------- helpers ----------

    /** Scrolls to the end of the list while the backend is unreachable, waits for the failed load-more, then scrolls back up. */
    static void loadMoreFails(ListView list) {
        // The saved address is kept so it can be put back. Port 1 on the loopback address is used
        // for the load-more, which is expected to fail.
        String server = SpUtils.get(list.getContext(), "server");
        SpUtils.put(list.getContext(), "server", "http://127.0.0.1:1/");
        scrollTo(list, list.getCount() - 1);
        // Wait until OkHttp has no call running, then idle briefly so the failure callback can run
        // on the main looper before the address is restored.
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idleFor(10);
        SpUtils.put(list.getContext(), "server", server);
        scrollTo(list, 0);
    }

    /** More stations in the same city, farther away than the seed ones, so that the list has a second page. */
    @SuppressWarnings("unchecked")
    private void addStations(int count) throws Exception {
        // Each copy is the third seed station with a new id ("91" to "920") and name (远站1 to
        // 远站20). Its latitude is 30.31 for i = 1 and grows by 0.01 per step, so every copy is
        // farther than the seeds and they sort by i.
        List<JsonObject> stations = (List<JsonObject>) serverField("stations");
        for (int i = 1; i <= count; i++) {
            JsonObject st = stations.get(2).deepCopy();
            st.addProperty("id", "9" + i);
            st.addProperty("name", "远站" + i);
            st.addProperty("mapWei", 30.30 + i * 0.01);
            stations.add(st);
        }
    }

    private View openFilter(PowerContentActivity station) {
        // The filter popup opened by the settings button is the latest popup window of the app; it
        // must already be showing.
        click(station, R.id.tv_setting);
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    private static boolean checked(View popup, int id) {
        return ((CheckBox) popup.findViewById(id)).isChecked();
    }

    /** The terminal numbers the list shows, below its header. */
    private static String numbers(ListView list) {
        // Row 0 is the header, so the loop starts at 1. The "编号:" prefix is stripped and the
        // numbers are joined with single spaces, giving "" when only the header is left.
        StringBuilder s = new StringBuilder();
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            s.append(i > 1 ? " " : "").append(text(row(list, i), R.id.tv_ternum).replace("编号:", ""));
        }
        return s.toString();
    }
}
