/*
 * Page of charging orders for list display. Each ListBean pairs a station's name and image with
 * the terminal name and the charge price.
 */
package com.project.scharge.entity;

/**
 * 分页的充电订单。
 */
public class ChargesOrderEntity extends PageEntity<ChargesOrderEntity.ListBean> {
    public static class ListBean {
        private String id;
        /**
         * Image address, suitable for ImgUtil.setImage, which shows a placeholder when it is
         * empty.
         */
        private String stationHeadImg;
        private String stationName;
        private String pointName;
        /**
         * The price stays a string, so any formatting or arithmetic is left to the caller.
         */
        private String priceCharge;

        public String getId() {
            return id;
        }

        public String getStationHeadImg() {
            return stationHeadImg;
        }

        public String getStationName() {
            return stationName;
        }

        public String getPointName() {
            return pointName;
        }

        public String getPriceCharge() {
            return priceCharge;
        }
    }
}
