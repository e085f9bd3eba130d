/*
 * Carries one boolean to subscribers after a profile edit. The constructor and setter store it
 * unchecked, and getIsChange returns it.
 */
package com.app.event;

//修改个人资料后刷新的EventBus事件类
public class ChangeInfoEvent {

    private boolean isChange;

    public ChangeInfoEvent(boolean isChange) {
        super();
        this.isChange = isChange;
    }

    public boolean getIsChange() {
        return isChange;
    }

    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

}
