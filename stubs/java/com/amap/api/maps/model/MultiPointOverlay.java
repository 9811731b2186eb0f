// Stand-in for the AMap SDK's MultiPointOverlay: the points it holds are drawn by the map view.
package com.amap.api.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MultiPointOverlay {
    private final View mapView;
    private List<MultiPointItem> items = new ArrayList<>();

    public MultiPointOverlay(MultiPointOverlayOptions options, View mapView) {
        this.mapView = mapView;
    }

    public void setItems(List<MultiPointItem> items) {
        this.items = items;
        mapView.invalidate();
    }

    public List<MultiPointItem> getItems() {
        return items;
    }
}
