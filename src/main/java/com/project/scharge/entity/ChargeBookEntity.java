package com.project.scharge.entity;

import java.util.List;

/**
 * 分页的余额变动记录。
 */
public class ChargeBookEntity {
    private List<ListBean> list;
    private boolean lastPage;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }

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
