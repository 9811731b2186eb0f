/*
 * Terminal now charging. Gson fills pointID only from a JSON key spelled exactly that way.
 */
package com.project.scharge.entity;

/**
 * 正在充电的终端。
 */
public class ChargingListEntity {
    private String pointID;
    private String pointName;

    public String getPointID() {
        return pointID;
    }

    public String getPointName() {
        return pointName;
    }
}
