/*
 * Gives the app one place to get the shared default instance of the greenrobot EventBus.
 */
package com.app.util;

import de.greenrobot.event.EventBus;

/**
 * 应用内事件总线，即 EventBus 的默认实例。
 */
public class EventBusHelper {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
