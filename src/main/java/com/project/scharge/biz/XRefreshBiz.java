/*
 * Static helper that applies one standard setup to an XRefreshView. The caller chooses whether
 * pull-to-refresh and pull-to-load are enabled. Header and footer stay still when their gesture is
 * disabled, auto refresh is off, and the given listener is attached.
 */
package com.project.scharge.biz;

import com.andview.refreshview.XRefreshView;

public class XRefreshBiz {
    private XRefreshBiz() {
    }

    public static void init(XRefreshView xRefreshView, boolean pullRefresh, boolean pullLoad, XRefreshView.XRefreshViewListener listener) {
        //设置是否可以下拉刷新
        xRefreshView.setPullRefreshEnable(pullRefresh);
        //设置是否可以上拉加载
        xRefreshView.setPullLoadEnable(pullLoad);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(false);
        xRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setXRefreshViewListener(listener);
    }
}
