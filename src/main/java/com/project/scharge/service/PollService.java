/*
 * Base for services that repeat one request every three seconds on the main thread. Subclasses set
 * bound in onBind and call next after each reply. onUnbind and onDestroy clear bound and cancel
 * any pending run.
 */
package com.project.scharge.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * 绑定期间每3秒重复请求的服务，解绑后停止
 */
public abstract class PollService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly what postDelayed queued.
     */
    private final Runnable task = this::poll;
    /**
     * Package-private so subclasses here can set it; it starts false, so next does nothing before
     * a bind.
     */
    boolean bound;

    /**
     * 重复的那次请求
     */
    abstract void poll();

    /**
     * 仍绑定时，3秒后再请求一次
     */
    void next() {
        if (bound) {
            // Each call queues one more run, so calling next twice for one reply would double the
            // polling.
            handler.postDelayed(task, 3000);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        bound = false;
        handler.removeCallbacks(task);
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        bound = false;
        handler.removeCallbacks(task);
        super.onDestroy();
    }
}
