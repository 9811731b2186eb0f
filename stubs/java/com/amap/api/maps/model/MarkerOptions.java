// Stand-in for the AMap SDK's MarkerOptions: what a marker shows and where.
package com.amap.api.maps.model;

public class MarkerOptions {
    private LatLng position;
    private String title;
    private int period;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The snippet is ignored here, as are draggable, icon and setFlat below, while the AMap SDK's
     * MarkerOptions keeps each of them for the marker.
     */
    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public int getPeriod() {
        return period;
    }
}
