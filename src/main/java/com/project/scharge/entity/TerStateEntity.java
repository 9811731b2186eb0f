/*
 * Terminal status reply that ChargeService posts on EventBus inside BaseEntity.
 */
package com.project.scharge.entity;

/**
 * 终端状态 1..8，own 表示是否本人在充电，entity 为最近一条指令的结果。
 */
public class TerStateEntity {
    /**
     * A string, so compare it with "1" and so on rather than as an int.
     */
    private String state;
    private boolean own;
    private EntityBean entity;

    public String getState() {
        return state;
    }

    public boolean isOwn() {
        return own;
    }

    /**
     * Null when the reply carries no command result.
     */
    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
