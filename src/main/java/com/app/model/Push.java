/*
 * Pushed payload holding only a message id string, with a getter and a setter.
 */
package com.app.model;

import java.io.Serializable;

/**
 * 推送透传的内容
 */
public class Push implements Serializable {

    private static final long serialVersionUID = 2778097497237765369L;

    private String pushMsgId;

    public String getPushMsgId() {
        return pushMsgId;
    }

    public void setPushMsgId(String pushMsgId) {
        this.pushMsgId = pushMsgId;
    }
}
