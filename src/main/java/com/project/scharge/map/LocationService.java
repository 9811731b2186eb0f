/*
 * Bound service that feeds the shared Location holder. A client binds and calls MyBinder.start,
 * which registers GPS and network updates when those providers exist. Each fix writes latitude and
 * longitude at once and looks up the city on a new thread. Updates are removed when clients unbind
 * or the service is destroyed. Location permission must already be granted, or start only prints
 * the exception.
 */
package com.project.scharge.map;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.project.scharge.entity.Location;

import java.util.List;
import java.util.Locale;

/**
 * 定位服务：位置和城市写入 Location
 */
public class LocationService extends Service implements LocationListener {
    private LocationManager manager;

    public class MyBinder extends Binder {
        /**
         * 开始定位（权限已由MainActivity申请）
         */
        public void start() {
            // Assigned here rather than in onCreate, so stop does nothing if start was never
            // called.
            manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = manager.getAllProviders();
            try {
                // Both providers are registered when present, so GPS and network fixes can
                // interleave, each overwriting the last.
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    if (providers.contains(provider)) {
                        // Each provider reports at most every 5000 ms and only after a 10 m move.
                        manager.requestLocationUpdates(provider, 5000, 10, LocationService.this);
                        // Feeds the cached fix at once, so Location has a value before the first
                        // new update arrives.
                        android.location.Location last = manager.getLastKnownLocation(provider);
                        if (last != null) {
                            onLocationChanged(last);
                        }
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public void onLocationChanged(android.location.Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        Location.getInstance().setLatitude(latitude);
        Location.getInstance().setLongitude(longitude);
        // 反查城市会访问网络，放到子线程
        new Thread(() -> {
            try {
                // Inside the lambda, this is the service, which Geocoder takes as its context;
                // only one result is requested.
                List<Address> list = new Geocoder(this, Locale.CHINA).getFromLocation(latitude, longitude, 1);
                // A null, empty or locality-less result keeps the previous city, so the city can
                // lag behind the coordinates.
                if (list != null && !list.isEmpty() && list.get(0).getLocality() != null) {
                    Location.getInstance().setCity(list.get(0).getLocality());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // onUnbind runs once every client has unbound, so updates stop then even though the
        // service may still exist.
        stop();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    private void stop() {
        if (manager != null) {
            manager.removeUpdates(this);
        }
    }
}
