package com.project.scharge.entity;

/**
 * 正在充电的终端。
 */
public class ChargingListEntity {
    private String pointID;

    public String getPointID() {
        return pointID;
    }
}
