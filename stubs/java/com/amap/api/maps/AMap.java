// Stand-in for the AMap SDK's AMap controller: keeps the camera, markers and points the MapView stand-in draws (map type, traffic and my-location have nothing to draw here).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private final MapView view;
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    final List<Marker> markers = new ArrayList<>();
    final List<MultiPointOverlay> overlays = new ArrayList<>();
    OnInfoWindowClickListener infoWindowClickListener;

    AMap(MapView view) {
        this.view = view;
    }

    /**
     * Ignores the map type in this stub, unlike AMap, which switches the map style.
     */
    public void setMapType(int mapType) {
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        view.invalidate();
    }

    public MultiPointOverlay addMultiPointOverlay(MultiPointOverlayOptions options) {
        MultiPointOverlay overlay = new MultiPointOverlay(options, view);
        overlays.add(overlay);
        return overlay;
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * Returns the live list of every added marker, unlike AMap, which returns only markers in the
     * visible area.
     */
    public List<Marker> getMapScreenMarkers() {
        return markers;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }
}
