/*
 * One station in the paged station list. Gson parses its coordinates and distance straight into
 * doubles.
 */
package com.project.scharge.entity;

/**
 * 电站列表项，distince 为距离（米）。
 */
public class PowerItemEntity {
    private String id;
    /**
     * Doubles default to 0.0 when the field is missing, the same value Location reports before any
     * fix.
     */
    private double mapWei;
    private double mapJing;
    private String name;
    private String addressStreet;
    private String headImg;
    private String type;
    private String owner;
    private String address;
    private String pointStat;
    private String priceCharge;
    /**
     * Metres as a double; for example, 1530.0 shown in kilometres is 1.53.
     */
    private double distince;

    public String getId() {
        return id;
    }

    public double getMapWei() {
        return mapWei;
    }

    public double getMapJing() {
        return mapJing;
    }

    public String getName() {
        return name;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getType() {
        return type;
    }

    public String getOwner() {
        return owner;
    }

    public String getAddress() {
        return address;
    }

    public String getPointStat() {
        return pointStat;
    }

    public String getPriceCharge() {
        return priceCharge;
    }

    public double getDistince() {
        return distince;
    }
}
