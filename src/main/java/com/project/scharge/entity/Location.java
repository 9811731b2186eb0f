/*
 * One shared holder for the device position. LocationService writes it, and any thread may read
 * it.
 */
package com.project.scharge.entity;

/**
 * 当前位置，由定位服务写入（城市在子线程写入）。未定位时经纬度为 0，城市为空。
 */
public class Location {
    private static final Location instance = new Location();
    /**
     * volatile so readers on other threads see the newest writes. Latitude and longitude are set
     * by separate calls, so a reader between them can see one updated and the other not.
     */
    private volatile double latitude;
    private volatile double longitude;
    private volatile String city = "";

    private Location() {
    }

    public static Location getInstance() {
        return instance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
