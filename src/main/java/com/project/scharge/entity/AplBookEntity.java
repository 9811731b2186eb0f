/*
 * Page of withdrawal records. Each ListBean holds request and handling times, the amount, the
 * handling flag and the destination account, all read-only after Gson fills them.
 */
package com.project.scharge.entity;

/**
 * 分页的提现记录。isDeal 为 1 表示已处理。
 */
public class AplBookEntity extends PageEntity<AplBookEntity.ListBean> {
    public static class ListBean {
        private String id;
        private String createDate;
        private String dealTime;
        /**
         * Amount stays the server's string; parse it before doing arithmetic.
         */
        private String money;
        /**
         * Compare as a string, e.g. "1", not as a number.
         */
        private String isDeal;
        private BankInfo card;

        public String getId() {
            return id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDealTime() {
            return dealTime;
        }

        public String getMoney() {
            return money;
        }

        public String getIsDeal() {
            return isDeal;
        }

        public BankInfo getCard() {
            return card;
        }
    }
}
