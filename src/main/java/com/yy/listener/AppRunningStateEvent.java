/*
 * Posted by BaseActivity with true when the app comes to the foreground and false when it goes to
 * the background.
 */
package com.yy.listener;

/**
 * 应用切换到前台或后台
 */
public class AppRunningStateEvent {

    private boolean runningForeground;

    public AppRunningStateEvent(boolean runningForeground) {
        this.runningForeground = runningForeground;
    }

    public boolean isRunningForeground() {
        return runningForeground;
    }
}
