/*
 * Holds a dialog's title and message, and because it is Serializable it can travel in an Intent
 * extra or a Bundle; both fields stay null until set.
 */
package com.yy.model;

import java.io.Serializable;

/**
 * 对话框的标题和内容
 */
public class YYNotification implements Serializable {

    private static final long serialVersionUID = 1395869605590202526L;

    private String notifTitle;
    private String notifMessage;

    public String getNotifTitle() {
        return notifTitle;
    }

    public void setNotifTitle(String notifTitle) {
        this.notifTitle = notifTitle;
    }

    public String getNotifMessage() {
        return notifMessage;
    }

    public void setNotifMessage(String notifMessage) {
        this.notifMessage = notifMessage;
    }
}
