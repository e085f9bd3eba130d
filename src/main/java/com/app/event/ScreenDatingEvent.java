/*
 * Wraps one primitive boolean flag passed to the constructor; isChange reads it and setChange
 * replaces it, so one instance can carry a different value later.
 */
package com.app.event;

//刷新红娘直播列表的EventBus事件类
public class ScreenDatingEvent {

    private boolean isChange;

    public ScreenDatingEvent(boolean isChange) {
        super();
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean isChange) {
        this.isChange = isChange;
    }

}
