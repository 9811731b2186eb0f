/*
 * The type parameter T selects the shape of data. For example, ChargeService parses into
 * BaseEntity<TerStateEntity> with a Gson TypeToken.
 */
package com.project.scharge.entity;

/**
 * 服务器返回的统一格式：status 为 success 或 error，code 为业务码，data 为数据。
 */
public class BaseEntity<T> {
    private String status;
    private String msg;
    /**
     * A string, compared by equality, e.g. "CHG-3122" in ChargingService.
     */
    private String code;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
