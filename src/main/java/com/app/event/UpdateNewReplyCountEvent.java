/*
 * Carries a new-reply count to subscribers. The field is named msgCount, as in the unread-letter
 * event, but here it counts replies.
 */
package com.app.event;

//更新新回复数的EventBus事件类
public class UpdateNewReplyCountEvent {

    private int msgCount;

    public UpdateNewReplyCountEvent(int msgCount) {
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
