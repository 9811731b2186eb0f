// Stand-in for XRefreshView (com.andview.refreshview): pull down at the list top refreshes, reaching the last row loads more.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class XRefreshView extends FrameLayout {
    public boolean mPullRefreshing;
    private boolean mPullLoading;
    private boolean refreshEnable = true;
    private boolean loadEnable = true;
    private boolean atEnd;
    private XRefreshViewListener listener;
    private View content;
    private float downY;
    private final int slop;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the wrapped list is the first child
        content = getChildAt(0);
        ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // the list was scrolled and its last row is in view: a list that fits on the screen loads no more
                boolean end = first > 0 && first + visible >= total;
                // once each time the last row comes into view, and not while a load is running
                if (end && !atEnd && loadEnable && !mPullLoading && !mPullRefreshing && listener != null) {
                    mPullLoading = true;
                    listener.onLoadMore(false);
                }
                atEnd = end;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // released after a long enough pull down
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && canPull(ev) && ev.getY() - downY > 4 * slop) {
            startRefresh();
        }
        return true;
    }

    private boolean canPull(MotionEvent ev) {
        return refreshEnable && !mPullRefreshing && ev.getY() - downY > slop && !content.canScrollVertically(-1);
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
    }

    // the stand-in never moves the list, so these two have nothing to switch
    public void setMoveHeadWhenDisablePullRefresh(boolean move) {
    }

    public void setMoveFootWhenDisablePullLoadMore(boolean move) {
    }

    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(this::startRefresh);
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void startRefresh() {
        mPullRefreshing = true;
        listener.onRefresh(true);
    }

    public void stopRefresh() {
        mPullRefreshing = false;
    }

    public void stopLoadMore() {
        mPullLoading = false;
    }

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}
