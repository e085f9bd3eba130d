/*
 * Wraps one unviewed flag for new replies. It defaults to false, so a newly built object means
 * nothing new.
 */
package com.app.model;

import java.io.Serializable;

/**
 * 新回复（评论）消息
 */
public class NewReplyMsg implements Serializable {

    private static final long serialVersionUID = 919655947664834616L;

    private boolean newMsg;// 未查看

    public boolean isNewMsg() {
        return newMsg;
    }

    public void setNewMsg(boolean newMsg) {
        this.newMsg = newMsg;
    }
}
