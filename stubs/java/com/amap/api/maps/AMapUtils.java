// Stand-in for the AMap SDK's AMapUtils: great-circle distance in metres (haversine).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Haversine distance on a 6371000 m sphere, returned as float metres.
 */
public class AMapUtils {
    public static float calculateLineDistance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLng = Math.sin(Math.toRadians(b.longitude - a.longitude) / 2);
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng;
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
