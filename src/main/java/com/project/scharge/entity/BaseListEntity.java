/*
 * List envelope: status plus a list of T, with no msg or code.
 */
package com.project.scharge.entity;

import java.util.List;

/**
 * 服务器返回的列表格式，data 为可修改的列表。
 */
public class BaseListEntity<T> {
    private String status;
    private List<T> data;

    public String getStatus() {
        return status;
    }

    public List<T> getData() {
        return data;
    }
}
