// Stand-in for the AMap SDK's BitmapDescriptor: an icon; the MapView stand-in draws plain dots instead.
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
