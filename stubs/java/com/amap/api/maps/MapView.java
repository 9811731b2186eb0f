// Renderer stand-in for the AMap SDK's MapView (the real one draws with native OpenGL): dots around the camera target.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    // the view draws from AMap's state: no surface to create, pause or restore
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public AMap getMap() {
        return map;
    }

    // Web Mercator, 256 px tiles at zoom 0
    public Point toScreenLocation(LatLng p) {
        double scale = 256 * Math.pow(2, map.zoom) * density;
        double x = (p.longitude - map.target.longitude) / 360 * scale;
        double y = (mercator(map.target.latitude) - mercator(p.latitude)) / (2 * Math.PI) * scale;
        return new Point((int) (getWidth() / 2 + x), (int) (getHeight() / 2 + y));
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEDEAE2);
        paint.setColor(0xFF1E88E5);
        for (MultiPointOverlay overlay : map.overlays) {
            for (MultiPointItem item : overlay.getItems()) {
                dot(canvas, item.getLatLng(), 4);
            }
        }
        paint.setColor(0xFFE53935);
        for (Marker marker : map.markers) {
            dot(canvas, marker.getOptions().getPosition(), 7);
        }
    }

    private void dot(Canvas canvas, LatLng latLng, float radius) {
        Point p = toScreenLocation(latLng);
        canvas.drawCircle(p.x, p.y, radius * density, paint);
    }

    // a tap near a marker opens its info window, which here means calling the info-window listener
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && map.infoWindowClickListener != null) {
            for (Marker marker : map.markers) {
                Point p = toScreenLocation(marker.getOptions().getPosition());
                if (Math.hypot(p.x - event.getX(), p.y - event.getY()) < 24 * density) {
                    map.infoWindowClickListener.onInfoWindowClick(marker);
                    break;
                }
            }
        }
        // Every touch is consumed, but none moves the camera, unlike the AMap SDK's map view,
        // which pans and zooms on drag and pinch gestures.
        return true;
    }
}
