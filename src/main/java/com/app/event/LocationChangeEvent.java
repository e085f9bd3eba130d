/*
 * Carries a primitive boolean flag, set through the constructor or setChage and read by isChage;
 * because it is primitive, it can never be null.
 */
package com.app.event;

//切换定位后运行刷新方法的EventBus事件类
public class LocationChangeEvent {

    private boolean isChage;

    public LocationChangeEvent(boolean isChage) {
        super();
        this.isChage = isChage;
    }

    public boolean isChage() {
        return isChage;
    }

    public void setChage(boolean isChage) {
        this.isChage = isChage;
    }

}
