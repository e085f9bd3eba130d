/*
 * Carries one Boolean flag; the constructor takes a primitive boolean, so the flag starts non-null
 * and only setIsChange can make it null.
 */
package com.app.event;

//红娘直播发送邀约按钮的EventBus事件类
public class DatingSendInviteButtonEvent {

    private Boolean isChange;

    public DatingSendInviteButtonEvent(boolean isChange) {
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
