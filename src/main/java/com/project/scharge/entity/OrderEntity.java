/*
 * Order detail built by Gson from nested JSON. StationBean gives the station name and image,
 * PointBean the terminal name and number, and StateBean the charging start, end and energy. The
 * top level keeps the order number, payment state, creation time and charge price.
 */
package com.project.scharge.entity;

/**
 * 订单详情。payState 为 1 表示未支付。
 */
public class OrderEntity {
    /**
     * station, point and state are nested objects that stay null when the reply omits them, so
     * check them before reading their fields.
     */
    private StationBean station;
    private PointBean point;
    private String orderNum;
    /**
     * Compared as a string such as "1", not parsed as a number.
     */
    private String payState;
    private String createDate;
    private StateBean state;
    private String priceCharge;

    public StationBean getStation() {
        return station;
    }

    public PointBean getPoint() {
        return point;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayState() {
        return payState;
    }

    public String getCreateDate() {
        return createDate;
    }

    public StateBean getState() {
        return state;
    }

    public String getPriceCharge() {
        return priceCharge;
    }

    public static class StationBean {
        private String headImg;
        private String name;

        public String getHeadImg() {
            return headImg;
        }

        public String getName() {
            return name;
        }
    }

    public static class PointBean {
        private String pointName;
        private String pointNum;

        public String getPointName() {
            return pointName;
        }

        public String getPointNum() {
            return pointNum;
        }
    }

    public static class StateBean {
        private String startTime;
        private String endTime;
        private String chargeEle;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getChargeEle() {
            return chargeEle;
        }
    }
}
