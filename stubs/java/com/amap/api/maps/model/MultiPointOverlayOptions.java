// Stand-in for the AMap SDK's MultiPointOverlayOptions: icon and anchor of the points.
package com.amap.api.maps.model;

public class MultiPointOverlayOptions {

    public MultiPointOverlayOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MultiPointOverlayOptions anchor(float u, float v) {
        return this;
    }
}
