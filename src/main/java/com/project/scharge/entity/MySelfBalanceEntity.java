/*
 * Page of income records for charging terminals. Each ListBean names the station and terminal and
 * gives the charging period, the energy delivered and the charge, all as server strings.
 */
package com.project.scharge.entity;

/**
 * 分页的充电桩收入记录。
 */
public class MySelfBalanceEntity extends PageEntity<MySelfBalanceEntity.ListBean> {
    public static class ListBean {
        private String stationName;
        private String pointName;
        /**
         * Start and end are strings, so working out a duration means parsing both first.
         */
        private String startTime;
        private String endTime;
        private String chargeEle;
        private String priceCharge;

        public String getStationName() {
            return stationName;
        }

        public String getPointName() {
            return pointName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getChargeEle() {
            return chargeEle;
        }

        public String getPriceCharge() {
            return priceCharge;
        }
    }
}
