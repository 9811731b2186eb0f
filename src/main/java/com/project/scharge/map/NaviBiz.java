/*
 * Starts turn-by-turn navigation to a coordinate in an external map app. navi first rejects a
 * destination where either coordinate is 0 and shows a toast instead. It then builds an AMap navi
 * URI and opens it if the AMap client is installed. If not, startBaiduMap converts the point with
 * toBaidu and opens Baidu Maps instead, or shows a toast saying neither client is present.
 * isInstalled decides between these branches by asking the package manager.
 */
package com.project.scharge.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.net.URISyntaxException;

/**
 * 导航
 */

public class NaviBiz {
    private static boolean isInstalled(Context context, String packageName) {
        // An app counts as installed only if the package manager knows it (the manifest's
        // <queries> makes the map clients visible).
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    public static void navi(Activity activity,double lat,double lng) {
        // A 0 in either value counts as an unknown destination, so lat 0 with lng 116.4 still only
        // shows the toast.
        if (lng != 0 && lat != 0) {
            String packages = "com.autonavi.minimap";
            Intent intent = new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("androidamap://navi?sourceApplication="
                            +"税源地图"+"&lat="+lat+"&lon="
                            + lng+"&dev="
                            +0+"&style="+2));
            // Pinning the package stops the VIEW intent from resolving to any other app.
            intent.setPackage(packages);
            if (isInstalled(activity, packages)) {
                activity.startActivity(intent);
            } else {
                // The raw coordinates are passed on; the conversion happens only on the Baidu
                // path.
                startBaiduMap(activity,lat,lng);
            }

        } else {
            Toast.makeText(activity, "终点坐标不明确，请确认", Toast.LENGTH_SHORT).show();
        }
    }
    private static void startBaiduMap(Activity activity,double lat,double lon){
        Intent intent = null;
        // Baidu Maps receives the converted point, while the AMap URI above uses the coordinates
        // unchanged.
        LatLng out =toBaidu(lat,lon);
        try {
            intent = Intent.getIntent("intent://map/navi?location="
                    + out.latitude + "," + out.longitude
                    + "&type=TIME"
                    + "&src=thirdapp.navi.democorp.sydt"
                    + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // This branch is reached only after the AMap check failed, so a missing Baidu client means
        // neither app is available, as the toast says.
        if (isInstalled(activity, "com.baidu.BaiduMap")) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "没有安装高德/百度地图客户端", Toast.LENGTH_SHORT).show();
        }
    }
    private static LatLng toBaidu(double lat,double lon){
        // 将google地图、soso地图、aliyun地图、mapabc地图和amap地图所用坐标转换成百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        // sourceLatLng待转换坐标
        converter.coord(new LatLng(lat, lon));
        // The result is a new LatLng in Baidu coordinates; the input values are not changed.
        return converter.convert();
    }
}
