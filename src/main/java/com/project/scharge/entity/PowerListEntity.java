package com.project.scharge.entity;

import java.util.List;

/**
 * 分页的电站列表。
 */
public class PowerListEntity {
    private List<PowerItemEntity> list;
    private boolean lastPage;

    public List<PowerItemEntity> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
