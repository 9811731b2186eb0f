/*
 * Page of balance changes. Each ListBean has a note, an amount and a creation time, all kept as
 * the server's strings.
 */
package com.project.scharge.entity;

/**
 * 分页的余额变动记录。
 */
public class ChargeBookEntity extends PageEntity<ChargeBookEntity.ListBean> {
    public static class ListBean {
        private String remarks;
        private String money;
        private String createDate;

        public String getRemarks() {
            return remarks;
        }

        public String getMoney() {
            return money;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
