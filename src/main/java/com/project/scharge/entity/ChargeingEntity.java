/*
 * A plain mutable holder: each field has a matching getter and setter with no checks or
 * conversions. startTime is a long and userFee is a double, while every other value, including
 * chargeTime, endTime and money, is kept as a String. Fields stay null, or 0 for the two numeric
 * ones, until set.
 */
package com.project.scharge.entity;

public class ChargeingEntity {
    private String dianya;
    private String dianliu;
    private String gonglv;
    private String warn;
    /**
     * The only long field: getStartTime and setStartTime pass the raw number through unchanged,
     * unlike endTime, which is a String.
     */
    private long startTime;
    private String chargeTime;
    private String orderId;
    private String endTime;
    /**
     * The only double field, so it reads 0.0 until set; userFeeSection beside it is a String.
     */
    private double userFee;
    private String userFeeSection;
    private String chargeEle;
    private String money;

    public String getDianya() {
        return dianya;
    }

    public void setDianya(String dianya) {
        this.dianya = dianya;
    }

    public String getDianliu() {
        return dianliu;
    }

    public void setDianliu(String dianliu) {
        this.dianliu = dianliu;
    }

    public String getGonglv() {
        return gonglv;
    }

    public void setGonglv(String gonglv) {
        this.gonglv = gonglv;
    }

    public String getWarn() {
        return warn;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getUserFee() {
        return userFee;
    }

    public void setUserFee(double userFee) {
        this.userFee = userFee;
    }

    public String getUserFeeSection() {
        return userFeeSection;
    }

    public void setUserFeeSection(String userFeeSection) {
        this.userFeeSection = userFeeSection;
    }

    public String getChargeEle() {
        return chargeEle;
    }

    public void setChargeEle(String chargeEle) {
        this.chargeEle = chargeEle;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
