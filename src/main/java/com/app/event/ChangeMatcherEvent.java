/*
 * Carries one boolean to subscribers once mate criteria change. The constructor and setter store
 * it unchecked, and getIsChange returns it.
 */
package com.app.event;

//修改择偶条件后刷新缘分列表的EventBus事件类
public class ChangeMatcherEvent {

    private boolean isChange;

    public ChangeMatcherEvent(boolean isChange) {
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
