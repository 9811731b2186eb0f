/*
 * Base for paged replies; each subclass only fixes T to its row type.
 */
package com.project.scharge.entity;

import java.util.List;

/**
 * 分页数据：当前页的列表，是否最后一页。
 */
public class PageEntity<T> {
    /**
     * Null if the server omits the list.
     */
    private List<T> list;
    private boolean lastPage;

    public List<T> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
