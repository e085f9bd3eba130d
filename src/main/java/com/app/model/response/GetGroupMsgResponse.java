/*
 * Holds one group message, its index and the interval before the next message. The numeric fields
 * default to 0 and the message defaults to null when they are not set.
 */
package com.app.model.response;

import com.app.model.GroupMsg;

public class GetGroupMsgResponse {
    private int index;
    private GroupMsg groupMsg;
    //下一条消息的间隔
    private long nextInterval;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public GroupMsg getGroupMsg() {
        return groupMsg;
    }

    public void setGroupMsg(GroupMsg groupMsg) {
        this.groupMsg = groupMsg;
    }

    public long getNextInterval() {
        return nextInterval;
    }

    public void setNextInterval(long nextInterval) {
        this.nextInterval = nextInterval;
    }
}
