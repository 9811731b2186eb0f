package com.project.scharge.entity;

import java.util.List;

/**
 * 分页的充电订单。
 */
public class ChargesOrderEntity {
    private List<ListBean> list;
    private boolean lastPage;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public static class ListBean {
        private String id;
        private String stationHeadImg;
        private String stationName;
        private String pointName;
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
