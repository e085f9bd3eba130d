/*
 * Holds a single Boolean change flag, boxed from the constructor's primitive argument, so
 * getIsChange returns null only after setIsChange(null).
 */
package com.app.event;

//点击更多的【他】列表时处理【加关注】按钮状态的EventBus事件类
public class DatingTaButtonEvent {

    private Boolean isChange;

    public DatingTaButtonEvent(boolean isChange) {
        super();
        this.isChange = isChange;
    }

    public Boolean getIsChange() {
        return isChange;
    }

    public void setIsChange(Boolean isChange) {
        this.isChange = isChange;
    }

}
