/*
 * Exercises the station features end to end: the map in two modes, the nearby list, city and
 * keyword search, the station page and its actions, opening a terminal by number, and the
 * favourites tabs. The setup before each test puts the user in Hangzhou, so distances and the
 * order of the three seed stations are the same in every test. Several tests log in first, since
 * favourites and terminal actions depend on the user. The helpers at the end read the title bar,
 * render a view to a canvas and search a view tree, and StationRulesTest reuses action and star.
 */
package com.project.scharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.project.scharge.activity.MyCollectionActivity;
import com.project.scharge.activity.NearbyPowerActivity;
import com.project.scharge.activity.PowerContentActivity;
import com.project.scharge.activity.SearchPowerActivity;
import com.project.scharge.activity.SearchPowerResultActivity;
import com.project.scharge.activity.TerminalContentActivity;
import com.project.scharge.activity.ToLoseActivity;
import com.project.scharge.map.MapActivity;
import com.project.scharge.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The map, the station lists, the station page, entering a terminal number, favourites (the terminal page: ChargeTest). */
public class StationTest extends AppTest {
    /**
     * Runs before every test, so each screen sees the same location and city.
     */
    @Before
    public void inHangzhou() {
        placeUser(30.27, 120.16, "杭州市"); // station 1 is nearest (about 0.66 km), then 2, then 3
    }

    @Test
    public void mapShowsAllStationsAndNearbyMarkersOpenTheirStation() {
        MapActivity all = Robolectric.buildActivity(MapActivity.class, MapActivity.createIntent(app, 1)).setup().get();
        MapView allMap = all.findViewById(R.id.map);
        // A fresh canvas is drawn on every poll, because the circles are only recorded by a draw.
        // The wait ends once three circles appear, one per seed station.
        waitFor(() -> shadowOf(draw(allMap)).getCirclePaintHistoryCount() == 3);
        ShadowCanvas drawn = shadowOf(draw(allMap));
        // The first circle must sit within one pixel of where the map projects the first station's
        // coordinates.
        Point first = allMap.toScreenLocation(new LatLng(30.2741, 120.1551));
        assertEquals(first.x, drawn.getDrawnCircle(0).centerX, 1);
        assertEquals(first.y, drawn.getDrawnCircle(0).centerY, 1);

        // With location granted, the second map mode shows three markers. Tapping the screen point
        // of the second one opens that station's page under the marker's title.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapActivity nearby = Robolectric.buildActivity(MapActivity.class, MapActivity.createIntent(app, 2)).setup().get();
        MapView map = nearby.findViewById(R.id.map);
        waitFor(() -> map.getMap().getMapScreenMarkers().size() == 3);
        Marker marker = map.getMap().getMapScreenMarkers().get(1);
        assertEquals("湖滨银泰充电站", marker.getOptions().getTitle());
        Point p = map.toScreenLocation(marker.getOptions().getPosition());
        tap(map, p.x, p.y);
        PowerContentActivity station = next(nearby, PowerContentActivity.class).get();
        waitFor(() -> title(station).equals("湖滨银泰充电站"));
    }

    @Test
    public void nearbyListsStationsByDistance() {
        NearbyPowerActivity nearby = Robolectric.buildActivity(NearbyPowerActivity.class, NearbyPowerActivity.createIntent(app)).setup().get();
        ListView list = nearby.findViewById(R.id.listview);
        // The nearest station comes first at 0.66 km, with "空闲1/共3" meaning one free terminal out
        // of three; the farthest is last.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("西湖文化广场充电站", text(row(list, 0), R.id.tv_name));
        assertEquals("0.66公里", text(row(list, 0), R.id.tv_distince));
        assertEquals("空闲1/共3", text(row(list, 0), R.id.tv_state));
        assertEquals("武林门充电站", text(row(list, 2), R.id.tv_name));
        // Tapping row 1, the second station, starts the station page with id "2".
        shadowOf(list).performItemClick(1);
        assertEquals("2", shadowOf(nearby).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void searchWithThePickedCityAndAKeyword() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SearchPowerActivity search = Robolectric.buildActivity(SearchPowerActivity.class, SearchPowerActivity.createIntent(app)).setup().get();
        EditText address = search.findViewById(R.id.et_address);
        // The address field is prefilled with the placed city. Confirming the picker with its
        // first button writes province, city and district joined by commas.
        assertEquals("杭州市", address.getText().toString());
        click(search, R.id.tv_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        assertEquals("浙江省,杭州市,西湖区", address.getText().toString());
        // The keyword is padded with spaces and must still find exactly one station.
        type(search, R.id.et_key, " 银泰 ");
        click(search, R.id.tv_search);
        SearchPowerResultActivity result = next(search, SearchPowerResultActivity.class).get();
        ListView list = result.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("湖滨银泰充电站", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void stationPageShowsTheStationAndActsOnIt() throws Exception {
        login();
        PowerContentActivity station = Robolectric.buildActivity(PowerContentActivity.class, PowerContentActivity.createIntent(app, "1")).setup().get();
        waitFor(() -> title(station).equals("西湖文化广场充电站"));
        // Station 1 has three terminals: two fast with one free, and one slow with none free.
        assertEquals("0.66公里", text(station, R.id.tv_distince));
        assertEquals("充电终端(3)", text(station, R.id.tv_num));
        assertEquals("空闲1/总数2", text(station, R.id.tv_num_fast));
        assertEquals("空闲0/总数1", text(station, R.id.tv_num_slow));
        ListView list = station.findViewById(R.id.listview);
        // Four rows are a header plus the three terminals, so row 1 is 1001 and row 3 is the
        // charging one.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("编号:1001", text(row(list, 1), R.id.tv_ternum));
        assertEquals("充电中", text(row(list, 3), R.id.tv_state));

        // The logged-in user starts with station 1 as a favourite. Tapping the star removes it on
        // the server, and the favourite list becomes empty.
        assertEquals(R.mipmap.btn_star_on, star(station));
        action(station, 0).performClick();
        waitFor(() -> star(station) == R.mipmap.btn_star_off);
        assertEquals("[]", askJson("station/favor_list").get("data").toString());

        // With no map app installed there is only a toast. After the package is installed, the
        // navigation intent is addressed to it.
        click(station, R.id.layout_navigation);
        assertEquals("没有安装高德/百度地图客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        assertEquals("com.autonavi.minimap", open(station, R.id.layout_navigation).getPackage());
        // without the station's detail (here: no backend), navigation does nothing
        SpUtils.put(app, "server", "http://127.0.0.1:1/");
        PowerContentActivity offline = Robolectric.buildActivity(PowerContentActivity.class, PowerContentActivity.createIntent(app, "1")).setup().get();
        assertNull(open(offline, R.id.layout_navigation));
        SpUtils.put(app, "server", server.baseUrl());
        Intent dial = open(station, R.id.layout_phone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057188880001", dial.getDataString());

        // The terminal page is opened with the terminal's id "101", not its number 1001.
        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(station).getNextStartedActivity();
        assertEquals(TerminalContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("id"));
    }

    @Test
    public void enteringATerminalNumberOpensThatTerminal() throws Exception {
        login();
        ToLoseActivity enter = Robolectric.buildActivity(ToLoseActivity.class, ToLoseActivity.createIntent(app)).setup().get();
        // The padded number still opens terminal 1003 and closes the entry screen. An occupied
        // terminal hides the start button.
        type(enter, R.id.et_num, " 1003 ");
        click(enter, R.id.tv_sure);
        assertTrue(enter.isFinishing());
        ActivityController<TerminalContentActivity> controller = next(enter, TerminalContentActivity.class);
        TerminalContentActivity terminal = controller.get();
        waitFor(() -> text(terminal, R.id.tv_ter_state).equals("终端状态:被占用"));
        assertEquals("终端编号:1003", text(terminal, R.id.tv_ter_num));
        assertEquals(View.GONE, terminal.findViewById(R.id.tv_sure).getVisibility());
        controller.destroy();
    }

    @Test
    public void favouritesListTheServersStationsAndTerminals() throws Exception {
        login();
        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class, MyCollectionActivity.createIntent(app)).setup().get();
        // The second radio button moves the pager to item 1. The fragments list holds the station
        // tab first and the terminal tab second.
        click(favourites, R.id.rbtn2);
        assertEquals(1, ((ViewPager) favourites.findViewById(R.id.viewpager)).getCurrentItem());
        List<Fragment> tabs = favourites.getSupportFragmentManager().getFragments();
        ListView stations = tabs.get(0).getView().findViewById(R.id.listview);
        ListView terminals = tabs.get(1).getView().findViewById(R.id.listview);
        waitFor(() -> stations.getAdapter().getCount() == 1 && terminals.getAdapter().getCount() == 1);
        assertEquals("西湖文化广场充电站", text(row(stations, 0), R.id.tv_name));
        assertEquals("编号:1001", text(row(terminals, 0), R.id.tv_ternum));
    }

    // ---------- helpers ----------

    static Canvas draw(View view) {
        // Each side is at least 1 pixel, because Bitmap.createBitmap rejects a zero width or
        // height, which a view that was never laid out can have.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return canvas;
    }

    static String title(Activity activity) {
        // The title text is the second child of the title bar.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(1)).getText().toString();
    }

    /** The title bar's right-hand action icons: the star first. */
    static ImageView action(Activity activity, int index) {
        // The third child of the title bar is a group of icons; index 0 is the star.
        return (ImageView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(2)).getChildAt(index);
    }

    static int star(Activity activity) {
        ImageView star = action(activity, 0);
        // Returns the resource id the star's drawable was made from, or 0 when it has none, so
        // tests can compare it with R.mipmap ids.
        return star.getDrawable() == null ? 0 : shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first in child order: the root itself is returned if it matches, otherwise the
        // first match found under it, or null when there is none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
