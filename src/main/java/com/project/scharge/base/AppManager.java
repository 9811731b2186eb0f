/*
 * Keeps one process-wide stack of open activities: addActivity pushes, and removeActivity takes
 * out one entry by its class, searching from the top.
 */
package com.project.scharge.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 入栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移除栈中最上面的该类Activity
     */
    public void removeActivity(Class<?> cls) {
        // Scanning from the top removes the newest instance of cls. The match must be the exact
        // class, so subclasses are skipped, and nothing happens if none matches.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                activityStack.remove(i);
                return;
            }
        }
    }
}
