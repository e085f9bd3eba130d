/*
 * A pushed notification. It holds display fields (type, title, text, link and icon), two int codes
 * (code and msgType), and optional payloads: a user, one mail box conversation, a list of
 * conversations, or a new-reply marker. Every object field is null until set, so readers must
 * check the payload they expect.
 */
package com.app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 推送消息
 */
public class PushMsg implements Serializable {

    private static final long serialVersionUID = 3916039171927987664L;

    /**
     * Kept apart from msgType. The class stores both ints without linking them.
     */
    private int type;// 通知类型
    private String title;
    private String text;
    private String url;
    private String iconUrl;// 通知图标地址
    /**
     * A plain int code, stored without checks.
     */
    private int code;
    private int msgType;
    private UserBase userBase;
    private MsgBox msgBox;
    /**
     * Holds several conversations at once, next to the single msgBox field, and either may be
     * null.
     */
    private ArrayList<MsgBox> listMsgBox;
    /**
     * Carries the unviewed flag of NewReplyMsg.
     */
    private NewReplyMsg newReplyMsg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public UserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }

    public MsgBox getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(MsgBox msgBox) {
        this.msgBox = msgBox;
    }

    public ArrayList<MsgBox> getListMsgBox() {
        return listMsgBox;
    }

    public void setListMsgBox(ArrayList<MsgBox> listMsgBox) {
        this.listMsgBox = listMsgBox;
    }

    public NewReplyMsg getNewReplyMsg() {
        return newReplyMsg;
    }

    public void setNewReplyMsg(NewReplyMsg newReplyMsg) {
        this.newReplyMsg = newReplyMsg;
    }
}
