/*
 * Station detail as parsed by Gson: location, description, pricing, opening time, contact,
 * terminal counts and the station's TerminalEntity list. Coordinates and prices arrive as strings,
 * unlike the doubles in PowerItemEntity, so they need parsing before numeric use.
 */
package com.project.scharge.entity;

import java.util.List;
import java.util.Map;

/**
 * 电站详情和它的终端列表。
 */
public class PowerEntity {
    /**
     * Coordinates as strings. Double.parseDouble throws on null or an empty value, so check them
     * first.
     */
    private String mapWei;
    private String mapJing;
    /**
     * Free-form JSON object; Gson gives JSON numbers in it as Double, so cast accordingly.
     */
    private Map<String, Object> prop;
    private String name;
    private String headImg;
    private String numStar;
    private String ownerType;
    private String remarks;
    private String owner;
    private String address;
    private String telphone;
    private String addressStreet;
    private String priceCharge;
    private String priceStop;
    private String timeOpen;
    /**
     * ints, so a count missing from the reply reads as 0, the same as a real zero.
     */
    private int pointNum;
    private int pointFFreeNum;
    private int pointFNum;
    private int pointSFreeNum;
    private int pointSNum;
    /**
     * Null when the reply has no pointList; an empty list when the station has no terminals.
     */
    private List<TerminalEntity> pointList;

    public String getMapWei() {
        return mapWei;
    }

    public String getMapJing() {
        return mapJing;
    }

    public Map<String, Object> getProp() {
        return prop;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNumStar() {
        return numStar;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getOwner() {
        return owner;
    }

    public String getAddress() {
        return address;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public String getPriceCharge() {
        return priceCharge;
    }

    public String getPriceStop() {
        return priceStop;
    }

    public String getTimeOpen() {
        return timeOpen;
    }

    public int getPointNum() {
        return pointNum;
    }

    public int getPointFFreeNum() {
        return pointFFreeNum;
    }

    public int getPointFNum() {
        return pointFNum;
    }

    public int getPointSFreeNum() {
        return pointSFreeNum;
    }

    public int getPointSNum() {
        return pointSNum;
    }

    public List<TerminalEntity> getPointList() {
        return pointList;
    }
}
