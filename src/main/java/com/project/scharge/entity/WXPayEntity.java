/*
 * Payment parameters returned when an order is placed. Gson matches the snake_case field names
 * directly to the JSON keys.
 */
package com.project.scharge.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单返回的参数，package 是 Java 关键字，所以字段名为 packageX。
 */
public class WXPayEntity {
    private String app_id;
    private String partner_id;
    private String prepay_id;
    /**
     * SerializedName maps the JSON key package onto packageX. Without it, Gson would look for a
     * key named packageX and leave the field null.
     */
    @SerializedName("package")
    private String packageX;
    private String nonce_str;
    private String timestamp;
    private String sign;

    public String getApp_id() {
        return app_id;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
