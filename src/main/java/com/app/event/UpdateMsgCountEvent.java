/*
 * Carries the current unread-letter count to subscribers. The count is stored as given, with no
 * check against negative values.
 */
package com.app.event;

//更新未读信件数的EventBus事件类
public class UpdateMsgCountEvent {

    private int msgCount;

    public UpdateMsgCountEvent(int msgCount) {
        super();
        this.msgCount = msgCount;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

}
