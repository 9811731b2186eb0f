/*
 * Charging terminal as parsed by Gson. It holds its station's name in TStationBean, status, speed
 * and input-type fields, electricity and service prices, and accumulated income.
 */
package com.project.scharge.entity;

import java.util.Map;

/**
 * 充电终端。prop 里的 is_favor 表示是否已收藏。
 */
public class TerminalEntity {
    private String id;
    /**
     * Generic JSON map. is_favor may be absent, and its value type follows the JSON, so null-check
     * it and check its type before casting.
     */
    private Map<String, Object> prop;
    /**
     * Filled only from a JSON key spelled tStation; read it through getTStation.
     */
    private TStationBean tStation;
    private String pointNum;
    private String pointName;
    private String pointInType;
    private String pointSpeed;
    private String pointStat;
    /**
     * Both prices are strings, so adding them for a total needs parsing first.
     */
    private String priceElec;
    private String priceServ;
    /**
     * A double, so a missing value reads as 0.0.
     */
    private double totalIncome;

    public String getId() {
        return id;
    }

    public Map<String, Object> getProp() {
        return prop;
    }

    public TStationBean getTStation() {
        return tStation;
    }

    public String getPointNum() {
        return pointNum;
    }

    public String getPointName() {
        return pointName;
    }

    public String getPointInType() {
        return pointInType;
    }

    public String getPointSpeed() {
        return pointSpeed;
    }

    public String getPointStat() {
        return pointStat;
    }

    public String getPriceElec() {
        return priceElec;
    }

    public String getPriceServ() {
        return priceServ;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public static class TStationBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
